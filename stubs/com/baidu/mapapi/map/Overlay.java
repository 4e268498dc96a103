// Stand-in for the Baidu map SDK's Overlay: something BaiduMap keeps and its view draws.
package com.baidu.mapapi.map;

public class Overlay {
	BaiduMap map;

	public void remove() {
		if (map != null) {
			map.overlays.remove(this);
			map.changed();
			map = null;
		}
	}
}
