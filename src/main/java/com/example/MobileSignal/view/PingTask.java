/*
 * Runs the fragment's ping step on whatever thread executes it, a new Thread from onClick.
 */
package com.example.MobileSignal.view;

class PingTask implements Runnable {

	final SpeedTestFragment fragment;

	PingTask(SpeedTestFragment mSpeedTestFragment) {
		super();
		fragment = mSpeedTestFragment;
		
	}

	@Override
	public void run() {
		fragment.runPing();
	}

}
