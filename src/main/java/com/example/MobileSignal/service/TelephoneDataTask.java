/*
 * Timer task that, while SignalService.callState is non-zero, broadcasts the prefixed
 * Telephone.Data.Collection action carrying the current call's start time as "callId" and then has
 * the service collect radio info. When callState is 0 it does nothing.
 */
package com.example.MobileSignal.service;

import android.content.Intent;

import java.util.TimerTask;

class TelephoneDataTask extends TimerTask {

	final SignalService service;

	TelephoneDataTask(SignalService signalService) {
		this.service = signalService;
	}

	@Override
	public void run() {
		if (service.callState != 0) {
			// The prefix is re-read on every run, so a changed "name" preference affects the next
			// broadcast.
			service.brandPrefix = service.parameterPrefs.getString("name",
					"jiangsu");
			Intent intent = new Intent(
					service.brandPrefix + "Telephone.Data.Collection");
			intent.putExtra("callId", SignalService.callStartTime);
			service.sendBroadcast(intent);
			service.collectRadioInfo();

		}
	}
}
