/*
 * Closes the SystemSetActivity it holds by calling finish on it whenever the attached view is
 * clicked.
 */
package com.example.MobileSignal;

import android.view.View;

class ActivityFinishClickListener  implements View.OnClickListener {
	final SystemSetActivity activity;
	ActivityFinishClickListener(SystemSetActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
