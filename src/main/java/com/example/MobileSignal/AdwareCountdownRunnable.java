/*
 * Runs one tick of the ad screen countdown: when the count is 1 it opens MainActivity and finishes
 * the ad screen, then it decrements the count and hands the label update to the UI thread.
 */
package com.example.MobileSignal;

import android.content.Intent;

class AdwareCountdownRunnable implements Runnable {

	final AdwareActivity activity;

    AdwareCountdownRunnable(AdwareActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		if (activity.countdown == 1) {
			Intent intent = new Intent(activity,
					MainActivity.class);
			activity.startActivity(intent);
        	activity.finish();
		}
		// The decrement also runs after finishing, so 1 becomes 0, and the UI runnable then stops
		// rescheduling.
		activity.countdown--;
		activity.runOnUiThread(new AdwareCountdownUiRunnable(this));
	}

}
