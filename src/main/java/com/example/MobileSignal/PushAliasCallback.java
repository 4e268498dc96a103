/*
 * A JPush result callback for setting the alias. Code 0 and every code other than 6002 end without
 * action. On 6002, while push is enabled, it resends message 1001 with the same alias to the
 * activity's messageHandler after 100 ms. Each such result schedules one more attempt.
 */
package com.example.MobileSignal;

import cn.jpush.android.api.TagAliasCallback;

import com.example.MobileSignal.jPush.PushExtraUtil;

import java.util.Set;

class PushAliasCallback implements TagAliasCallback {

	final WelcomeActivity activity;

    PushAliasCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void gotResult(int code, String alias, Set<String> tags) {
		switch (code) {
		case 0:
			break;
		// 设置失败，稍后重新设置别名
		case 6002:
			if (PushExtraUtil.isPushEnabled(activity.getApplicationContext()))
				activity.messageHandler.sendMessageDelayed(activity.messageHandler.obtainMessage(1001, alias), 100L);
			break;
		default:
			break;
		}
	}

}
