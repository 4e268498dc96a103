/*
 * Starts the signal collection and location services whenever this receiver gets a broadcast; the
 * intent's action is not checked, so every intent it is registered for triggers both.
 */
package com.example.MobileSignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.MobileSignal.service.BDLocationService;
import com.example.MobileSignal.service.SignalService;

public class BootBroadcastReceiver extends BroadcastReceiver {
	public static final String customTagKey = "customTag";
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent signalService = new Intent(context, SignalService.class);
		context.startService(signalService);
		Intent locationService = new Intent(context, BDLocationService.class);
		context.startService(locationService);
	}
}
