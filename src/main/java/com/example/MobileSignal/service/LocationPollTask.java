/*
 * Timer task that BDLocationService schedules every 10 s while traffic is active; each run
 * reapplies the service's current scanSpan to the location client and starts the client.
 */
package com.example.MobileSignal.service;

import java.util.TimerTask;

class LocationPollTask extends TimerTask {
	final BDLocationService service;

	LocationPollTask(BDLocationService bdLocationService) {
		this.service = bdLocationService;
	}

	@Override
	public void run() {
		service.configureLocation(service.scanSpan);
		service.locationClient.start();
	}
}
