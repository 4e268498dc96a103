/*
 * Timer task that re-reads the "name" preference into SignalService.brandPrefix on every run and
 * broadcasts the prefixed Normal.Data.Acquisition action, so a changed prefix takes effect on the
 * next tick.
 */
package com.example.MobileSignal.service;

import android.content.Intent;

import java.util.TimerTask;

class NormalDataTask extends TimerTask {
	final SignalService service;

	NormalDataTask(SignalService signalService) {
		this.service = signalService;
	}

	@Override
	public void run() {
		service.brandPrefix = service.parameterPrefs.getString("name", "jiangsu");
		Intent intent = new Intent(service.brandPrefix
				+ "Normal.Data.Acquisition");
		service.sendBroadcast(intent);
	}
}
