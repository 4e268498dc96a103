package com.example.MobileSignal;

import android.view.View;
import android.widget.Toast;

import com.baidu.mapapi.map.MapStatusUpdateFactory;

class ZoomInClickListener implements View.OnClickListener {

	final MapActivity2 activity;

	ZoomInClickListener(MapActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// zoomLevel is the clamped zoom kept by ZoomLimitListener. Above 19, zoom-in is refused and
		// its button disabled; otherwise zoom-out is re-enabled.
		if (activity.zoomLevel <= 19.0f) {
			activity.baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
			activity.zoomOutButton.setEnabled(true);
		} else {
			Toast.makeText(activity, "已经放至最大！", Toast.LENGTH_SHORT).show();
			activity.zoomInButton.setEnabled(false);
		}
	}

}
