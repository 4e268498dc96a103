package com.example.MobileSignal.service;

import android.content.Intent;

import java.util.TimerTask;

class TelephoneDataTask extends TimerTask {

	final SignalService service;

	TelephoneDataTask(SignalService service2) {
		this.service = service2;
	}

	@Override
	public void run() {
		if (service.callState != 0) {
			service.brandPrefix = service.parameterPrefs.getString("name",
					"jiangsu");
			Intent intent7 = new Intent(
					service.brandPrefix + "Telephone.Data.Collection");
			intent7.putExtra("callId", SignalService.callStartTime);
			service.sendBroadcast(intent7);
			service.collectRadioInfo();

		}
	}
}
