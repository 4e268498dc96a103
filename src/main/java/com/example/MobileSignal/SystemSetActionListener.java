/*
 * Click listener that calls the SystemSetActivity's showModifyPhoneDialog, so any view it is
 * attached to opens that dialog.
 */
package com.example.MobileSignal;

import android.view.View;

class SystemSetActionListener implements View.OnClickListener{
	final SystemSetActivity activity;
	SystemSetActionListener(SystemSetActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.showModifyPhoneDialog();
	}
	
}
