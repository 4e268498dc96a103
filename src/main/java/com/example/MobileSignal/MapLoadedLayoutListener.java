/*
 * Once the map has loaded, registers a one-shot layout listener and positions the scale control
 * from the map view's measured size.
 */
package com.example.MobileSignal;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedLayoutListener implements BaiduMap.OnMapLoadedCallback {

	final MapActivity2 activity;

	MapLoadedLayoutListener(MapActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onMapLoaded() {
		// 加载完成后监听布局
		activity.mapView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutRemoveListener(this));
		// 得到控件的宽和高
		activity.offsetY = (int) (activity.mapView.getWidth() * 0.15);
		activity.offsetX = activity.mapView.getHeight();// 取得map控件的高度

		// The control sits 50 above the bottom edge, e.g. a 1080x1920 view gives offsetY 162,
		// offsetX 1920 and the point (162, 1870).
		activity.mapView.setScaleControlPosition(new Point(activity.offsetY, activity.offsetX - 50));
	}

}
