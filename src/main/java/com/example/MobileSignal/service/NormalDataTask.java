package com.example.MobileSignal.service;

import android.content.Intent;

import java.util.TimerTask;

class NormalDataTask extends TimerTask {
	final SignalService service;

	NormalDataTask(SignalService paramSignalService) {
		this.service = paramSignalService;
	}

	@Override
	public void run() {
		service.brandPrefix = service.parameterPrefs.getString("name", "jiangsu");
		Intent intent6 = new Intent(service.brandPrefix
				+ "Normal.Data.Acquisition");
		service.sendBroadcast(intent6);
	}
}
