/*
 * Closes the about dialog reached through the callback's page whenever the attached view is
 * clicked.
 */
package com.example.MobileSignal.view;

import android.view.View;

class DismissClickListener2 implements View.OnClickListener {

	final VersionCheckCallback callback;
	
	DismissClickListener2(VersionCheckCallback callback){
		super();
		this.callback = callback;
		
	}
	
	@Override
	public void onClick(View v) {
		callback.page.aboutDialog.dismiss();
	}

}
