/*
 * Dismisses the Dialog passed to its constructor when the attached view is clicked, whichever view
 * that is.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final SystemSetActivity activity;
	private final Dialog dialog ;
	
	DialogDismissListener(SystemSetActivity activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
	
}
