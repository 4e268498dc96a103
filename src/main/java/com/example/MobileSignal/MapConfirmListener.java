/*
 * When the user confirms a place, saves the location text from the map screen, converts the stored
 * point from BD-09 to GCJ-02 coordinates, and closes the map screen.
 */
package com.example.MobileSignal;

import android.view.View;

import com.example.MobileSignal.biz.CoordinateConverter;
import com.example.MobileSignal.biz.CoordinatePair;

class MapConfirmListener implements View.OnClickListener {
    final MapActivity activity;

    MapConfirmListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppDateApplication.statusText = activity.myLocationText.getText().toString().trim();
        CoordinatePair gcjcoord = CoordinateConverter.bd09ToGcj02(AppDateApplication.lastY, AppDateApplication.lastX);
        double latitude = gcjcoord.getLatitude();
        double longitude = gcjcoord.getLongitude();
        // The converted values overwrite lastY/lastX, so code reading them after finish() gets
        // GCJ-02 coordinates.
        AppDateApplication.lastY = latitude;
        AppDateApplication.lastX = longitude;
        activity.finish();
    }
}
