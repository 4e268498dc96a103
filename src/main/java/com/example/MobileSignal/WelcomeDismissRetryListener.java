/*
 * A retry button: it asks WelcomeActivity to show its trial dialog again, then dismisses the
 * current dialog.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class WelcomeDismissRetryListener implements View.OnClickListener {

	final WelcomeActivity activity;
	private final Dialog dialog;

   
	WelcomeDismissRetryListener(WelcomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.showTrialDialog();
		dialog.dismiss();
	}

}
