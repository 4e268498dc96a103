/*
 * Opens DataCleanSetActivity from the held SystemSetActivity with a new explicit Intent each time
 * the attached button is clicked.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.view.View;

class DataCleanClickListener  implements View.OnClickListener {
	final SystemSetActivity activity;
	DataCleanClickListener(SystemSetActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View btn) {
		Intent intent = new Intent(activity, DataCleanSetActivity.class);
		activity.startActivity(intent);
	}
}
