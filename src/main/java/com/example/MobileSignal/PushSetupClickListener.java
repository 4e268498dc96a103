/*
 * Click listener that opens PushMessageSetUpActivity from the held SystemSetActivity with an
 * explicit Intent, leaving the settings screen on the back stack.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.view.View;

import com.example.MobileSignal.view.PushMessageSetUpActivity;

class PushSetupClickListener  implements View.OnClickListener {
	final SystemSetActivity activity;
	PushSetupClickListener(SystemSetActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View btn) {
		Intent intent = new Intent(activity, PushMessageSetUpActivity.class);
		activity.startActivity(intent);
	}
}
