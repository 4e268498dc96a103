package com.example.MobileSignal.view;

import android.view.View;

/**
 * Dismiss handler for the dialog reached through VersionCheckCallback.
 */
class DismissClickListener2 implements View.OnClickListener {

	final VersionCheckCallback shareDialog;
	
	DismissClickListener2(VersionCheckCallback mShareDialog){
		super();
		shareDialog = mShareDialog;
		
	}
	
	@Override
	public void onClick(View v) {
		// Dismisses the dialog held by the callback's page field.
		shareDialog.page.aboutDialog.dismiss();
	}

}
