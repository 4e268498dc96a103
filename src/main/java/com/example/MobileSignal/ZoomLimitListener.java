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
		// lastY holds the maximum zoom, lastRadius the minimum, and lastX the current zoom clamped
		// between them.
		activity.lastY = activity.baiduMap.getMaxZoomLevel();
		activity.lastRadius = activity.baiduMap.getMinZoomLevel();
		activity.lastX = status.zoom;
		// 限制缩放比在地图允许的范围内
		if (activity.lastX >= activity.lastY) {
			activity.lastX = activity.lastY;
		} else if (activity.lastX <= activity.lastRadius) {
			activity.lastX = activity.lastRadius;
		}

		// At either limit, the map animates to the clamped zoom and the matching button is
		// disabled. Between the limits, both buttons are re-enabled.
		if (activity.lastX == activity.lastY) {
			MapStatusUpdate msu2 = MapStatusUpdateFactory.zoomTo(activity.lastX);
			activity.baiduMap.animateMapStatus(msu2);
			activity.zoomInButton.setEnabled(false);
		} else if (activity.lastX == activity.lastRadius) {
			MapStatusUpdate msu2 = MapStatusUpdateFactory.zoomTo(activity.lastX);
			activity.baiduMap.animateMapStatus(msu2);
			activity.zoomOutButton.setEnabled(false);
		} else {
			if (!activity.zoomInButton.isEnabled() || !activity.zoomOutButton.isEnabled()) {
				activity.zoomInButton.setEnabled(true);
				activity.zoomOutButton.setEnabled(true);
			}
		}
	}

}
