/*
 * Closes the AdwareOnActivity it was built with whenever the attached view is clicked.
 */
package com.example.MobileSignal.view;

import android.view.View;

class AdBackListener implements View.OnClickListener {

	final AdwareOnActivity activity;

	AdBackListener(AdwareOnActivity app) {
		activity = app;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
