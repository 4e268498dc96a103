/*
 * A retry button: it reruns WelcomeActivity's startup tasks through runStartupTasks, then
 * dismisses the dialog it was given.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class WelcomeRetryClickListener implements View.OnClickListener {

	final WelcomeActivity activity;
	private final Dialog dialog;

   
	WelcomeRetryClickListener(WelcomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.runStartupTasks();
		dialog.dismiss();
	}

}
