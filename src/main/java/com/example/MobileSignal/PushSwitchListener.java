/*
 * Push notification switch: checking it stores NOTICE under message_main_btn and resumes JPush for
 * the application context, while unchecking it stores NOT_NOTICE and stops JPush. In both branches
 * the preference is committed before the JPush call is made.
 */
package com.example.MobileSignal;

import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {
	final SystemSetActivity activity;
	PushSwitchListener(SystemSetActivity activity){
		this.activity = activity;
	}
	@Override
	public void onCheckedChanged(CompoundButton checkBtn,
			boolean isChecked) {
		if (isChecked) {
			activity.configEditor.putString("message_main_btn", "NOTICE");
			activity.configEditor.commit();
			JPushInterface.resumePush(activity.getApplicationContext());			
		} else {
			activity.configEditor.putString("message_main_btn", "NOT_NOTICE");
			activity.configEditor.commit();
			JPushInterface.stopPush(activity.getApplicationContext());
		}
	}
}
