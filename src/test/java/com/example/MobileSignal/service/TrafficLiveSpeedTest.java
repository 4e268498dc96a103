package com.example.MobileSignal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import com.example.MobileSignal.AppDateApplication;

import java.time.Duration;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowTrafficStats;

/** The device's network speed reaches the signal screens every second, with monitoring off or on. */
@RunWith(RobolectricTestRunner.class)
public class TrafficLiveSpeedTest {

	/** Feeds 51,200 bytes every 100 ms step (500 KB/s) for 2.5 s and returns the last speed broadcast. */
	private static double broadcastSpeed(IntConsumer step) {
		String action = RuntimeEnvironment.getApplication().getSharedPreferences("parameter", 0).getString("name", "jiangsu")
				+ "android.intent.action.traffic";
		for (int i = 0; i < 25; i++) {
			ShadowTrafficStats.setTotalRxBytes(1000000 + 51200 * (i + 1));
			step.accept(i);
		}
		List<Intent> sent = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		for (int k = sent.size() - 1; k >= 0; k--) {
			if (action.equals(sent.get(k).getAction())) {
				return sent.get(k).getDoubleExtra("speedTraffic", -1);
			}
		}
		return -1;
	}

	@Test
	public void monitoringOff() throws Exception {
		ShadowTrafficStats.setTotalRxBytes(1000000);
		ServiceController<TrafficFragmentService> controller = Robolectric.buildService(TrafficFragmentService.class).create();
		final TrafficFragmentService service = controller.get();
		// The service's one-second timer is stopped from its own thread (so no run is left going); the test ticks it.
		final CountDownLatch stopped = new CountDownLatch(1);
		service.timer.schedule(new TimerTask() {
			@Override
			public void run() {
				service.timer.cancel();
				stopped.countDown();
			}
		}, 0);
		assertTrue(stopped.await(60, TimeUnit.SECONDS));
		service.timerTask.run();
		assertEquals(500.0, broadcastSpeed(i -> {
			ShadowSystemClock.advanceBy(Duration.ofMillis(100));
			if (i % 10 == 9) {
				service.timerTask.run();
			}
		}), 0.01);
		controller.destroy();
	}

	@Test
	public void monitoringOnAlsoSetsTheSpeedTheSamplesStore() throws Exception {
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		ShadowTrafficStats.setTotalRxBytes(1000000);
		// The shown window's frames would move the clock by themselves; paused, only the steps move it.
		ShadowChoreographer.setPaused(true);
		ServiceController<TrafficService> controller = Robolectric.buildService(TrafficService.class).create();
		double speed = broadcastSpeed(i -> Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
		assertEquals(500.0, speed, 0.01);
		assertEquals(speed, AppDateApplication.weight, 0.01);
		controller.destroy();
	}
}
