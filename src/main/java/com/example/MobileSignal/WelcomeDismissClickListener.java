/*
 * A dialog button that dismisses the dialog it was built with and leaves WelcomeActivity running.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class WelcomeDismissClickListener implements View.OnClickListener {

	final WelcomeActivity activity;
	private final Dialog dialog;

   
	WelcomeDismissClickListener(WelcomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
