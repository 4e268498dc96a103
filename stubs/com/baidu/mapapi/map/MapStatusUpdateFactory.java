// Stand-in for the Baidu map SDK's MapStatusUpdateFactory: makes the map status changes BaiduMap applies.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {
	public static MapStatusUpdate zoomTo(float zoom) {
		return new MapStatusUpdate(null, zoom, 0f);
	}

	public static MapStatusUpdate zoomIn() {
		return new MapStatusUpdate(null, null, 1f);
	}

	public static MapStatusUpdate zoomOut() {
		return new MapStatusUpdate(null, null, -1f);
	}

	public static MapStatusUpdate newLatLng(LatLng target) {
		return new MapStatusUpdate(target, null, 0f);
	}

	public static MapStatusUpdate newMapStatus(MapStatus status) {
		return new MapStatusUpdate(status.target, status.zoom, 0f);
	}
}
