package com.example.MobileSignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.MobileSignal.biz.NetworkUtils;

/**
 * Network changes while the welcome screen shows: when the network comes back on a trial build
 * whose check could not run (trialAllowed), the check runs again.
 */
class WelcomeNetReceiver extends BroadcastReceiver {

	final WelcomeActivity activity;

	WelcomeNetReceiver(WelcomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (isInitialStickyBroadcast() || activity.versionName == null || !activity.versionName.startsWith("0")) {
			return;
		}
		if (WelcomeActivity.trialAllowed && NetworkUtils.isNetworkAvailable(context)) {
			activity.checkLicense();
		}
	}
}
