/*
 * Runs once the map has loaded and the map view's height is known, then places the scale control
 * at x 115, 55 above the view's bottom edge.
 */
package com.example.MobileSignal;

import android.graphics.Point;

import com.baidu.mapapi.map.BaiduMap;

class MapLoadedListener implements BaiduMap.OnMapLoadedCallback {
    final MapActivity activity;

    MapLoadedListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLoaded() {
        activity.mapView.setScaleControlPosition(new Point(115, activity.mapView.getHeight() - 55));
    }
}
