/*
 * Click listener that launches TrafficDataCollectActivity with an explicit Intent from the
 * SystemSetActivity passed in, building a new Intent on each click of the attached button.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.view.View;

import com.example.MobileSignal.view.TrafficDataCollectActivity;

class TrafficCollectClickListener implements View.OnClickListener {
	final SystemSetActivity activity;

	TrafficCollectClickListener(SystemSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View btn) {
		Intent intent = new Intent(activity,
				TrafficDataCollectActivity.class);
		activity.startActivity(intent);
	}
}
