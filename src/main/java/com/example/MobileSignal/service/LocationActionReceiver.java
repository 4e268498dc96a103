/*
 * Receives the four prefixed broadcasts that BDLocationService registers and turns each into a
 * call on that service: reconfigure for one-shot, reconfigure for continuous, request a fix, or
 * request a fix and then reapply the stored scan span.
 */
package com.example.MobileSignal.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class LocationActionReceiver extends BroadcastReceiver {
	final BDLocationService service;

	LocationActionReceiver(BDLocationService bdLocationService) {
		this.service = bdLocationService;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.e("MOBILESIGNAL", "----mBroadcastReceiver----" + action);
		// Each comparison rebuilds the action with the service's current namePrefix, so it must
		// match the strings built in registerActions exactly; any other action does nothing.
		if (action
				.equals(service.namePrefix + "android.intent.action.mobilesignal.once")) {
			service.configureOnce();
		} else if (action
				.equals(service.namePrefix + "android.intent.action.mobilesignal.continuous")) {
			service.configureContinuous();
		} else if (action
				.equals(service.namePrefix + "android.intent.action.mobilesignal.reqLocation")) {
			service.locationClient.requestLocation();
		} else if (action
				.equals(service.namePrefix + "android.intent.action.mobilesignal.signalBtnLocation")) {
			service.locationClient.requestLocation();
			service.configureWithScanSpan();
		}
	}
}
