/*
 * The accept button of the first-run dialog: it saves isFirstOn as false so later starts read
 * false, calls checkLicense, then dismisses the dialog.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class FirstRunAcceptClickListener implements View.OnClickListener {

	final WelcomeActivity activity;
	private final Dialog dialog;

   
	FirstRunAcceptClickListener(WelcomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.configEditor.putBoolean("isFirstOn", false);
		activity.configEditor.commit();
		activity.checkLicense();
		dialog.dismiss();
	}

}
