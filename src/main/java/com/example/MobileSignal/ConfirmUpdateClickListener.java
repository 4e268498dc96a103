/*
 * A WelcomeActivity dialog button that asks the AppDateApplication singleton to finish its
 * activities, then dismisses the dialog this listener was built with.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class ConfirmUpdateClickListener implements View.OnClickListener {

	final WelcomeActivity activity;
	private final Dialog dialog;

   
	ConfirmUpdateClickListener(WelcomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AppDateApplication.getInstance().finishAllActivities();
		dialog.dismiss();
	}

}
