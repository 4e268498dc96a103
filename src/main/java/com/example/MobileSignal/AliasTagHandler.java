/*
 * Applies JPush alias or tag settings for WelcomeActivity. Message 1001 carries an alias String
 * and 1002 a Set of tags; each call passes null for the other part, together with the matching
 * activity callback. PushAliasCallback and PushTagsCallback resend these same messages on failure,
 * so retries come back through here.
 */
package com.example.MobileSignal;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

class AliasTagHandler extends Handler {

	final WelcomeActivity activity;

	AliasTagHandler(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// 设置别名
		case 1001:
			JPushInterface.setAliasAndTags(activity.getApplicationContext(),
					(String) msg.obj, null, activity.aliasCallback);
			break;
		// 设置标签
		case 1002:
			JPushInterface.setAliasAndTags(activity.getApplicationContext(),
					null, (Set<String>) msg.obj, activity.tagCallback);
			break;
		}
	}

}
