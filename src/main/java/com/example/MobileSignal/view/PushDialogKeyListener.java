/*
 * Closes the delete dialog when Back is pressed. It acts on any action other than ACTION_UP, and
 * returns false so that the dialog's default key handling still runs.
 */
package com.example.MobileSignal.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class PushDialogKeyListener implements DialogInterface.OnKeyListener {
	final PushActivity activity;

	PushDialogKeyListener(PushActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
			activity.deleteDialog.dismiss(); 
		} 
		return false;  
	}
}
