/*
 * On the UI thread it shows the count in timeText and schedules the next tick one second later
 * through the activity's handler.
 */
package com.example.MobileSignal;

class AdwareCountdownUiRunnable implements Runnable {

	final AdwareCountdownRunnable countdown;

    AdwareCountdownUiRunnable(AdwareCountdownRunnable countdown) {
        this.countdown = countdown;
    }

	@Override
	public void run() {
		// Starting from 3, the ticks show 2 and then 1; the third tick opens MainActivity and
		// leaves 0, and at 0 nothing more is posted.
		if (countdown.activity.countdown >= 1) {
			countdown.activity.timeText.setText("跳过 " + countdown.activity.countdown + " ");
			countdown.activity.handler.postDelayed(countdown.activity.countdownTask, 1000L);
		}
	}

}
