package com.example.MobileSignal.service;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.window.FloatingWindowController;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTrafficStats;

/** The device's network speed reaches the signal screens every second, with monitoring off or on. */
@RunWith(RobolectricTestRunner.class)
public class TrafficLiveSpeedTest {

	/** Feeds 51,200 bytes every 100 ms (500 KB/s) for 2.5 s and returns the last speed broadcast. */
	private static double broadcastSpeed(FloatingWindowController meter) throws Exception {
		String action = RuntimeEnvironment.getApplication().getSharedPreferences("parameter", 0).getString("name", "jiangsu")
				+ "android.intent.action.traffic";
		double last = -1;
		for (int i = 0; i < 25; i++) {
			synchronized (meter) {
				ShadowTrafficStats.setTotalRxBytes(1000000 + 51200 * (i + 1));
				ShadowSystemClock.advanceBy(Duration.ofMillis(100));
			}
			Thread.sleep(100);
			Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
			List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
			for (int k = sent.size() - 1; k >= 0; k--) {
				if (action.equals(sent.get(k).getAction())) {
					last = sent.get(k).getDoubleExtra("speedTraffic", -1);
					break;
				}
			}
		}
		return last;
	}

	@Test
	public void monitoringOff() throws Exception {
		ShadowTrafficStats.setTotalRxBytes(1000000);
		ServiceController<TrafficFragmentService> controller = Robolectric.buildService(TrafficFragmentService.class).create();
		assertEquals(500.0, broadcastSpeed(controller.get().overlayController), 0.01);
		controller.destroy();
	}

	@Test
	public void monitoringOnAlsoSetsTheSpeedTheSamplesStore() throws Exception {
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTrafficStats.setTotalRxBytes(1000000);
		ServiceController<TrafficService> controller = Robolectric.buildService(TrafficService.class).create();
		// The shown window's frames move the test clock a little too.
		double speed = broadcastSpeed(controller.get().floatingWindow);
		assertEquals(500.0, speed, 25);
		assertEquals(speed, AppDateApplication.weight, 0.01);
		controller.destroy();
	}
}
