/*
 * Click handler that finishes the given AdwareOnActivity, closing the ad page on any tap.
 */
package com.example.MobileSignal.view;

import android.view.View;

class AdButtonListener implements View.OnClickListener {

	final AdwareOnActivity activity;

	AdButtonListener(AdwareOnActivity app) {
		activity = app;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
