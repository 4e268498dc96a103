package com.example.MobileSignal;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatusUpdateFactory;

/**
 * Zoom-out button click listener
 */
final class ZoomOutClickListener implements View.OnClickListener {
    // Outer specimen reference
    final MapActivity2 activity;

    // Constructor
    ZoomOutClickListener(final MapActivity2 activity){
        // Initialize outer specimen reference
        this.activity = activity;
    }

    // Onclick
    @Override
    public void onClick(final View v) {
        // Allow zooming
        if(activity.zoomLevel > 3.0f) {
            // Zoom out once
            activity.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
            // Enable the zoom-in button
            activity.zoomInButton.setEnabled(true);
        }
        // Disallow zooming
        else {
            // Disable the minus sign
            activity.zoomOutButton.setEnabled(false);
            // Display minimum zoom toast
            Toast.makeText(activity,"已经缩至最小！",Toast.LENGTH_SHORT).show();

        }
    }
}
