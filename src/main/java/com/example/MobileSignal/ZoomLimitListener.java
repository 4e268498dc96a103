/*
 * Keeps the map's zoom inside the map's own limits on every status change, storing the clamped
 * value in the activity's zoomLevel and enabling or disabling the zoom buttons to match the
 * position in that range.
 */
package com.example.MobileSignal;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomLimitListener implements BaiduMap.OnMapStatusChangeListener {

	final MapActivity2 activity;

	ZoomLimitListener(MapActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
		// maxZoomLevel holds the maximum zoom, minZoomLevel the minimum, and zoomLevel the
		// current zoom clamped between them.
		activity.maxZoomLevel = activity.baiduMap.getMaxZoomLevel();
		activity.minZoomLevel = activity.baiduMap.getMinZoomLevel();
		activity.zoomLevel = status.zoom;
		// 限制缩放比在地图允许的范围内
		if (activity.zoomLevel >= activity.maxZoomLevel) {
			activity.zoomLevel = activity.maxZoomLevel;
		} else if (activity.zoomLevel <= activity.minZoomLevel) {
			activity.zoomLevel = activity.minZoomLevel;
		}

		// At a limit the map is animated to the exact bound and the matching button disabled, e.g.
		// a status zoom of 21.5 with a maximum of 21 zooms to 21 and disables zoom-in.
		if (activity.zoomLevel == activity.maxZoomLevel) {
			MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(activity.zoomLevel);
			activity.baiduMap.animateMapStatus(zoomUpdate);
			activity.zoomInButton.setEnabled(false);
		} else if (activity.zoomLevel == activity.minZoomLevel) {
			MapStatusUpdate zoomUpdate = MapStatusUpdateFactory.zoomTo(activity.zoomLevel);
			activity.baiduMap.animateMapStatus(zoomUpdate);
			activity.zoomOutButton.setEnabled(false);
		} else {
			// Strictly between the limits both buttons are re-enabled, but only if either was off.
			if (!activity.zoomInButton.isEnabled() || !activity.zoomOutButton.isEnabled()) {
				activity.zoomInButton.setEnabled(true);
				activity.zoomOutButton.setEnabled(true);
			}
		}
	}

}
