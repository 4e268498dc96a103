/*
 * Click handler that dismisses whichever dialog the activity currently holds in its dialog field.
 */
package com.example.MobileSignal;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final MapActivity2 activity;

	DismissClickListener(MapActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.dismiss();
	}

}
