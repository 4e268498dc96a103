/*
 * Reloads the push list when a broadcast arrives whose action is provinceName followed by the
 * fixed action text. For example, provinceName "X" matches "Xandroid.intent.action.pushMessage".
 * Afterwards it shows either the list or the empty background.
 */
package com.example.MobileSignal.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class PushMessageReceiver extends BroadcastReceiver {
	final PushActivity activity;

	PushMessageReceiver(PushActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals(activity.provinceName + "android.intent.action.pushMessage")) {
			activity.refreshList();
			if (activity.pushBeans.size() > 0) {//有消息
				activity.pushBackground.setVisibility(View.GONE);
				activity.pushLayout.setVisibility(View.VISIBLE);
			} else {
				activity.pushBackground.setVisibility(View.VISIBLE);
				activity.pushLayout.setVisibility(View.GONE);
			}
		}
	}
}
