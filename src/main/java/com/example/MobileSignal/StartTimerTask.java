/*
 * Timer task that starts the activity's location client whenever the timer runs it.
 */
package com.example.MobileSignal;

import java.util.TimerTask;

class StartTimerTask extends TimerTask {

	final MapActivity2 activity;

	StartTimerTask(MapActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.locationClient.start();
	}

}
