/*
 * Dismisses the delete dialog without deleting anything; only PushDeleteListener removes messages.
 */
package com.example.MobileSignal.view;

import android.view.View;

class PushDialogCancelListener implements View.OnClickListener {
	final PushActivity activity;

	PushDialogCancelListener(PushActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.deleteDialog.dismiss(); 
	}
}
