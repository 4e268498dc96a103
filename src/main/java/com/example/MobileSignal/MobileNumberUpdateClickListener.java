/*
 * Click listener that opens UpdateMobileNumberActivity from the SystemSetActivity it holds; the
 * clicked view is ignored, and a fresh explicit Intent is built on every click.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.view.View;

import com.example.MobileSignal.view.UpdateMobileNumberActivity;

class MobileNumberUpdateClickListener implements View.OnClickListener {
	final SystemSetActivity activity;

	MobileNumberUpdateClickListener(SystemSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View btn) {
		Intent intent = new Intent(activity,
				UpdateMobileNumberActivity.class);
		activity.startActivity(intent);
	}
}
