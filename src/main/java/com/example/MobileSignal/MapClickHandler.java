/*
 * Records where the user taps on the map and starts a reverse geocode for that point; taps on map
 * POIs are passed on unhandled by returning false.
 */
package com.example.MobileSignal;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.example.MobileSignal.biz.NetworkUtils;

class MapClickHandler implements BaiduMap.OnMapClickListener {
    final MapActivity activity;

    MapClickHandler(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    @Override
    public void onMapClick(LatLng point) {
        // A tap counts only when logoItem is not "0" and Wi-Fi or another network is available;
        // otherwise the stored point stays unchanged.
        if (!"0".equals(activity.logoItem) && (NetworkUtils.isWifiConnected(activity) || NetworkUtils.isNetworkAvailable(activity))) {
            activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
            // The tapped point is stored as lastY = latitude and lastX = longitude;
            // MapConfirmListener later reads them as BD-09 values.
            AppDateApplication.lastY = point.latitude;
            AppDateApplication.lastX = point.longitude;
        }
    }
}
