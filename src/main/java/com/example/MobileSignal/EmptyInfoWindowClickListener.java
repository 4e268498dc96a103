/*
 * Info-window click handler whose callback is empty, so tapping the info window it is attached to
 * has no effect.
 */
package com.example.MobileSignal;

import com.baidu.mapapi.map.InfoWindow;

class EmptyInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener {

	final MapActivity2 activity;

	EmptyInfoWindowClickListener(MapActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onInfoWindowClick() {
		// 点击信息窗口时不做处理
	}
}
