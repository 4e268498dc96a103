/*
 * A finish button for a WelcomeActivity dialog: it calls finish on the activity, then dismisses
 * the given dialog.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class WelcomeFinishClickListener implements View.OnClickListener {

	final WelcomeActivity activity;
	private final Dialog dialog;

   
	WelcomeFinishClickListener(WelcomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		dialog.dismiss();
	}

}
