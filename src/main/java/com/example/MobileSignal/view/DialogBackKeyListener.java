/*
 * Dismisses the activity's failure dialog when Back is pressed on it.
 */
package com.example.MobileSignal.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 弹出框返回键监听器
 */
class DialogBackKeyListener implements DialogInterface.OnKeyListener {

	private final NEWProblemTypeActivity activity;
	DialogBackKeyListener(NEWProblemTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Acts on any action other than key-up, and returns false so the dialog still handles the
		// key itself.
		if(keyCode == KeyEvent.KEYCODE_BACK&&event.getAction() != KeyEvent.ACTION_UP){
			activity.failureDialog.dismiss();
		}
		return false;
	}

}
