/*
 * Timer task for MonitorUpdateService that logs on each run and broadcasts the
 * NQMAgent.updateVersion action prefixed with the "name" parameter preference, defaulting to
 * "jiangsu".
 */
package com.example.MobileSignal.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.TimerTask;

class UpdateVersionTask extends TimerTask {
	final MonitorUpdateService service;

	UpdateVersionTask(MonitorUpdateService monitorUpdateService) {
		this.service = monitorUpdateService;
	}

	@Override
	public void run() {
		Log.e("devuser", "updateVersionTimer()");
		// The preference is read fresh on every run, so a changed prefix applies to the next
		// broadcast.
		Intent intent = new Intent(service.getSharedPreferences("parameter", Context.MODE_PRIVATE).getString("name", "jiangsu") + "android.intent.action.NQMAgent.updateVersion");
		service.sendBroadcast(intent);
	}
}
