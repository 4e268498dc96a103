/*
 * After the map loads, pins the scale control at x 115, 55 above the map view's bottom, e.g. (115,
 * 1865) when 1920 high.
 */
package com.example.MobileSignal;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedScaleListener implements BaiduMap.OnMapLoadedCallback {

	final MapActivity2 activity;

	MapLoadedScaleListener(MapActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		// 确定比例尺的位置
		activity.mapView.setScaleControlPosition(new Point(115, activity.mapView.getHeight() - 55));
	}

}
