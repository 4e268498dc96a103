// Stand-in for the Baidu map SDK's MapView (a renderer, so a plain stand-in): a real ViewGroup the layouts hold, with a plain map surface drawing the BaiduMap's markers, own position and info window, a logo, a scale and zoom controls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;

public class MapView extends FrameLayout {
	final Surface surface;
	final View logo;
	final View scale;
	final View zoomControls;
	final BaiduMap map;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		map = new BaiduMap(this);
		surface = new Surface(context);
		addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		logo = label(context, "map");
		addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.LEFT));
		scale = label(context, "----");
		addView(scale, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// The zoom controls are a plain label that does nothing when tapped, while the SDK's
		// buttons zoom the map.
		zoomControls = label(context, "+ -");
		addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
	}

	static View label(Context context, String text) {
		TextView v = new TextView(context);
		v.setText(text);
		v.setTextColor(Color.DKGRAY);
		return v;
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
		surface.invalidate();
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	public void showZoomControls(boolean show) {
		zoomControls.setVisibility(show ? VISIBLE : GONE);
	}

	public void setScaleControlPosition(Point point) {
		scale.setX(point.x);
		scale.setY(point.y);
	}

	/** Web Mercator pixels of a point at the map's zoom (256 px tiles), relative to the map centre. */
	float[] toScreen(LatLng p) {
		double worldSize = 256 * Math.pow(2, map.status.zoom);
		double[] c = mercator(map.status.target, worldSize);
		double[] q = mercator(p, worldSize);
		return new float[] { (float) (surface.getWidth() / 2.0 + q[0] - c[0]),
				(float) (surface.getHeight() / 2.0 + q[1] - c[1]) };
	}

	LatLng fromScreen(float x, float y) {
		double worldSize = 256 * Math.pow(2, map.status.zoom);
		double[] c = mercator(map.status.target, worldSize);
		double mx = c[0] + x - surface.getWidth() / 2.0;
		double my = c[1] + y - surface.getHeight() / 2.0;
		double lon = mx / worldSize * 360.0 - 180.0;
		double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my / worldSize))));
		return new LatLng(lat, lon);
	}

	static double[] mercator(LatLng p, double worldSize) {
		double sin = Math.sin(Math.toRadians(p.latitude));
		double x = (p.longitude + 180.0) / 360.0 * worldSize;
		double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
		return new double[] { x, y };
	}

	class Surface extends View {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		float downX, downY;

		Surface(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Only a flat colour is drawn, with no map tiles as the SDK draws them; the satellite
			// type just gives a darker colour.
			canvas.drawColor(map.mapType == BaiduMap.MAP_TYPE_SATELLITE ? Color.rgb(60, 80, 60) : Color.rgb(236, 232, 222));
			// Only Marker overlays are drawn; any other overlay is kept in the list but not shown,
			// unlike the SDK.
			for (Overlay o : map.overlays) {
				if (o instanceof Marker) {
					Marker m = (Marker) o;
					float[] xy = toScreen(m.position);
					if (m.icon != null && m.icon.bitmap != null) {
						canvas.drawBitmap(m.icon.bitmap, xy[0] - m.icon.bitmap.getWidth() / 2f,
								xy[1] - m.icon.bitmap.getHeight(), null);
					} else {
						paint.setColor(Color.RED);
						canvas.drawCircle(xy[0], xy[1], 8, paint);
					}
				}
			}
			if (map.myLocationEnabled && map.myLocationData != null) {
				float[] xy = toScreen(new LatLng(map.myLocationData.latitude, map.myLocationData.longitude));
				paint.setColor(Color.BLUE);
				canvas.drawCircle(xy[0], xy[1], 10, paint);
			}
			InfoWindow w = map.infoWindow;
			if (w != null && w.bitmap != null && w.bitmap.bitmap != null) {
				float[] xy = toScreen(w.position);
				canvas.drawBitmap(w.bitmap.bitmap, xy[0] - w.bitmap.bitmap.getWidth() / 2f,
						xy[1] + w.yOffset - w.bitmap.bitmap.getHeight(), null);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// This stub has no pinch zoom, and a drag moves the map only when the finger lifts.
			// The SDK zooms with two fingers and pans while the finger moves.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downX = event.getX();
				downY = event.getY();
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
				if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
					InfoWindow w = map.infoWindow;
					if (w != null && w.listener != null && hitsInfoWindow(w, event.getX(), event.getY())) {
						w.listener.onInfoWindowClick();
					} else if (map.clickListener != null) {
						// onMapPoiClick is never called, so every tap that misses the info window
						// reaches the listener as a plain map click.
						map.clickListener.onMapClick(fromScreen(event.getX(), event.getY()));
					}
				} else {
					float dx = event.getX() - downX, dy = event.getY() - downY;
					LatLng centre = fromScreen(getWidth() / 2f - dx, getHeight() / 2f - dy);
					map.setMapStatus(MapStatusUpdateFactory.newLatLng(centre));
				}
			}
			return true;
		}

		boolean hitsInfoWindow(InfoWindow w, float x, float y) {
			if (w.bitmap == null || w.bitmap.bitmap == null) {
				return false;
			}
			float[] xy = toScreen(w.position);
			float left = xy[0] - w.bitmap.bitmap.getWidth() / 2f;
			float bottom = xy[1] + w.yOffset;
			return x >= left && x <= left + w.bitmap.bitmap.getWidth() && y <= bottom
					&& y >= bottom - w.bitmap.bitmap.getHeight();
		}
	}
}
