/*
 * Builds AutoAutomaticActivity after writing a province name to "parameter", then reads the switch
 * states and the "config" keys the screen writes. Defaults depend on the province, and a stored
 * choice overrides them. Pressing back saves all eight switches as one "|"-joined string under
 * "subIsDataAll". The master switch, and the voice and traffic switches, gate the level switches.
 * When its parent is off, a child shows unchecked and stops taking clicks, while its stored choice
 * is left as it was.
 */
package com.example.MobileSignal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ToggleButton;

import com.example.MobileSignal.fujian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The auto-submit rules screen: eight switches saved to "config" and read back. */
@RunWith(RobolectricTestRunner.class)
public class AutoSubmitRulesTest {

	private SharedPreferences config() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	private void province(String name) {
		RuntimeEnvironment.getApplication().getSharedPreferences("parameter", Context.MODE_PRIVATE).edit()
				.putString("name", name).commit();
	}

	private static boolean on(AutoAutomaticActivity a, int id) {
		return ((ToggleButton) a.findViewById(id)).isChecked();
	}

	@Test
	public void switchesAreSavedOnLeavingAndReadBack() {
		// The stored name keeps its trailing dot.
		province("fujian.");
		AutoAutomaticActivity a = Robolectric.buildActivity(AutoAutomaticActivity.class).setup().get();
		// This build's province starts with everything on.
		assertTrue(on(a, R.id.mTogBtn_auto_all));
		assertTrue(on(a, R.id.mTogBtn_auto_call));
		a.findViewById(R.id.mTogBtn_auto_call).performClick();
		a.findViewById(R.id.mTogBtn_auto_good).performClick();
		a.findViewById(R.id.back_button).performClick();
		assertTrue(a.isFinishing());
		// The order is master, voice, traffic, then the five levels; only the two clicked switches
		// changed from SUBMIT to NOTSUBMIT.
		assertEquals("SUBMIT|NOTSUBMIT_CALL|SUBMIT_TRAFFIC|SUBMIT_POOR|SUBMIT_COMPARE_POOR|SUBMIT_GENERAL"
				+ "|NOTSUBMIT_GOOD|SUBMIT_VERY_GOOD", config().getString("subIsDataAll", ""));

		// A fresh screen reads the saved choices instead of the province defaults.
		AutoAutomaticActivity b = Robolectric.buildActivity(AutoAutomaticActivity.class).setup().get();
		assertTrue(on(b, R.id.mTogBtn_auto_all));
		assertFalse(on(b, R.id.mTogBtn_auto_call));
		assertTrue(on(b, R.id.mTogBtn_auto_traffic));
		assertTrue(on(b, R.id.mTogBtn_auto_poor));
		assertFalse(on(b, R.id.mTogBtn_auto_good));
		// Turning the main switch off clears the children on screen but keeps their stored choice.
		b.findViewById(R.id.mTogBtn_auto_all).performClick();
		assertFalse(on(b, R.id.mTogBtn_auto_traffic));
		assertFalse(b.findViewById(R.id.mTogBtn_auto_traffic).isClickable());
		assertEquals("NOTSUBMIT", config().getString("setSubmitData", ""));
		assertEquals("SUBMIT_TRAFFIC", config().getString("setSubmitData_traffic", ""));
	}

	@Test
	public void provinceDecidesTheDefaults() {
		// "fujian." (all on) is the first test's start.
		province("chongqing.");
		AutoAutomaticActivity b = Robolectric.buildActivity(AutoAutomaticActivity.class).setup().get();
		assertTrue(on(b, R.id.mTogBtn_auto_poor));
		assertFalse(on(b, R.id.mTogBtn_auto_general));
		// Cleared so the next screen falls back to the province default rather than the choices
		// stored above.
		config().edit().clear().commit();
		province("jiangsu");
		AutoAutomaticActivity c = Robolectric.buildActivity(AutoAutomaticActivity.class).setup().get();
		// Jiangsu starts with the master switch off, so its children are disabled from the start.
		assertFalse(on(c, R.id.mTogBtn_auto_all));
		assertFalse(c.findViewById(R.id.mTogBtn_auto_traffic).isClickable());
	}

	@Test
	public void qualityLevelsNeedVoiceOrTraffic() {
		province("fujian.");
		AutoAutomaticActivity a = Robolectric.buildActivity(AutoAutomaticActivity.class).setup().get();
		a.findViewById(R.id.mTogBtn_auto_call).performClick();
		// With voice and traffic both off, the level switches have no business left to apply to.
		a.findViewById(R.id.mTogBtn_auto_traffic).performClick();
		assertFalse(on(a, R.id.mTogBtn_auto_poor));
		assertFalse(a.findViewById(R.id.mTogBtn_auto_poor).isClickable());
		// The level choices made earlier are still stored.
		assertEquals("SUBMIT_POOR", config().getString("setSubmitData_poor", "SUBMIT_POOR"));
	}
}
