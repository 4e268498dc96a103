package com.example.MobileSignal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ToggleButton;

import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.service.TrafficFragmentService;
import com.example.MobileSignal.service.TrafficService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

/** System settings → traffic collection: switch and cycle saved, services swapped, read back. */
@RunWith(RobolectricTestRunner.class)
public class TrafficCollectSettingsTest {

	private static void pause() throws InterruptedException {
		Thread.sleep(600); // the save button ignores clicks within 500 ms of the last one
	}

	@Test
	public void switchAndCycleAreSavedAndReadBack() throws Exception {
		SharedPreferences config = RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
		ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		TrafficDataCollectActivity a = Robolectric.buildActivity(TrafficDataCollectActivity.class).setup().get();
		assertTrue(((ToggleButton) a.findViewById(R.id.mTogBtn_traffic_all)).isChecked());

		pause();
		a.findViewById(R.id.btn_15_fz).performClick();
		a.findViewById(R.id.bt_traffic_data_save).performClick();
		assertEquals(900000L, config.getLong("trafficCollectCycle", 0));
		// A new cycle restarts monitoring with it.
		Intent started = app.getNextStartedService();
		assertEquals(TrafficFragmentService.class.getName(), started.getComponent().getClassName());
		assertEquals(TrafficService.class.getName(), app.getNextStartedService().getComponent().getClassName());

		// Switching collection off stops monitoring and keeps only the live speed.
		a.findViewById(R.id.mTogBtn_traffic_all).performClick();
		assertFalse(a.findViewById(R.id.btn_5_fz).isClickable());
		pause();
		a.findViewById(R.id.bt_traffic_data_save).performClick();
		assertEquals("NOT_TRAFFIC_SUBMIT", config.getString("TRAFFIC_DATA_COLLECT", ""));
		assertEquals(TrafficService.class.getName(), app.getNextStoppedService().getComponent().getClassName());

		TrafficDataCollectActivity b = Robolectric.buildActivity(TrafficDataCollectActivity.class).setup().get();
		assertFalse(((ToggleButton) b.findViewById(R.id.mTogBtn_traffic_all)).isChecked());
		// With collection off no cycle can be picked, the hour included.
		assertFalse(b.findViewById(R.id.btn_1_xs).isClickable());
		assertFalse(b.findViewById(R.id.bt_traffic_data_1xs).isClickable());
	}
}
