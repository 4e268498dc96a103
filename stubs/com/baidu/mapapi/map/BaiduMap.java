// Stand-in for the Baidu map SDK's BaiduMap (a renderer, so a plain stand-in): keeps the status, overlays, info window and own position the code sets, has its MapView draw them, and calls the code's listeners.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;
	public static final int MAP_TYPE_SATELLITE = 2;
	static final float MAX_ZOOM = 19f;
	static final float MIN_ZOOM = 3f;

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		boolean onMapPoiClick(MapPoi poi);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	final MapView view;
	final List<Overlay> overlays = new ArrayList<Overlay>();
	MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
	int mapType = MAP_TYPE_NORMAL;
	InfoWindow infoWindow;
	boolean myLocationEnabled;
	MyLocationData myLocationData;
	MyLocationConfiguration myLocationConfiguration;
	OnMapClickListener clickListener;
	OnMapStatusChangeListener statusListener;

	BaiduMap(MapView view) {
		this.view = view;
	}

	void changed() {
		view.surface.invalidate();
	}

	public void setMapType(int mapType) {
		this.mapType = mapType;
		changed();
	}

	/** The callback runs once the view has been laid out, as the map is then loaded. */
	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		if (callback != null) {
			view.post(new Runnable() {
				public void run() {
					callback.onMapLoaded();
				}
			});
		}
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		clickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusListener = listener;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		changed();
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		if (data != null && myLocationConfiguration != null
				&& myLocationConfiguration.mode == MyLocationConfiguration.LocationMode.FOLLOWING) {
			setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(data.latitude, data.longitude)));
		}
		changed();
	}

	public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
		myLocationConfiguration = configuration;
	}

	public void animateMapStatus(MapStatusUpdate update) {
		// Jumps at once, just like setMapStatus, whereas the Baidu SDK animates the change.
		setMapStatus(update);
	}

	/** Applies the change within the zoom limits; the status listener hears of a real change only. */
	public void setMapStatus(MapStatusUpdate update) {
		MapStatus next = update.applyTo(status);
		next = new MapStatus(next.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom)));
		if (next.zoom == status.zoom && next.target.latitude == status.target.latitude
				&& next.target.longitude == status.target.longitude) {
			return;
		}
		// All three listener calls come together within this one call; in the Baidu SDK they are
		// spread over the gesture or animation that moves the map.
		OnMapStatusChangeListener l = statusListener;
		if (l != null) {
			l.onMapStatusChangeStart(status);
		}
		status = next;
		changed();
		if (l != null) {
			l.onMapStatusChange(next);
			l.onMapStatusChangeFinish(status);
		}
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options.newOverlay();
		overlay.map = this;
		overlays.add(overlay);
		changed();
		return overlay;
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
		changed();
	}

	public void clear() {
		for (Overlay o : overlays) {
			o.map = null;
		}
		overlays.clear();
		infoWindow = null;
		changed();
	}

	public float getMaxZoomLevel() {
		return MAX_ZOOM;
	}

	public float getMinZoomLevel() {
		return MIN_ZOOM;
	}
}
