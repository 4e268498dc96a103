/*
 * An exit button for a WelcomeActivity dialog that finishes the activity, then dismisses the
 * dialog it was built with.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class WelcomeExitClickListener implements View.OnClickListener {

	final WelcomeActivity activity;
	private final Dialog dialog;

   
	WelcomeExitClickListener(WelcomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		dialog.dismiss();
	}

}
