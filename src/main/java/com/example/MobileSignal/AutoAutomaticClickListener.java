/*
 * Click listener that opens AutoAutomaticActivity from the SystemSetActivity it holds, using an
 * explicit Intent started on that activity, so the settings screen stays on the back stack.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.view.View;

import com.example.MobileSignal.view.AutoAutomaticActivity;

class AutoAutomaticClickListener  implements View.OnClickListener {
	final SystemSetActivity activity;
	AutoAutomaticClickListener(SystemSetActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View btn) {
		Intent intent = new Intent(activity, AutoAutomaticActivity.class);
		activity.startActivity(intent);
	}
}
