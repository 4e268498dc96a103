// Stand-in for the Baidu map SDK's MapStatusUpdate: one change of centre and/or zoom, applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
	final LatLng target;
	final Float zoom;
	final float zoomBy;

	MapStatusUpdate(LatLng target, Float zoom, float zoomBy) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}

	MapStatus applyTo(MapStatus status) {
		LatLng t = target != null ? target : status.target;
		float z = zoom != null ? zoom.floatValue() : status.zoom + zoomBy;
		return new MapStatus(t, z);
	}
}
