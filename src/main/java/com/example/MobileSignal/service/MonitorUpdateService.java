package com.example.MobileSignal.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

/**
 * Asks for a version check once a day: UpdateVersionTask broadcasts the update action that
 * MainActivity's receiver answers.
 */
public class MonitorUpdateService extends Service {
	static final long CHECK_PERIOD_MS = 24 * 60 * 60 * 1000L;

	Timer timer;
	UpdateVersionTask task;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		timer = new Timer();
		task = new UpdateVersionTask(this);
		timer.schedule(task, CHECK_PERIOD_MS, CHECK_PERIOD_MS);
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
}
