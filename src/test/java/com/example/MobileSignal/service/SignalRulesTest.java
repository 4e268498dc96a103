/*
 * Pins down the rules the signal jobs depend on. score builds an IdleRadioBean for network mode
 * "13" (RSRP and SINR) or for any other mode (RSCP and Ec/No). It then asks SignalCollector for
 * the score using the app's "parameter" preferences. A created SignalService records calls with
 * given average scores so their stored grades can be read back. CoordinateConverter is checked
 * both ways, and its result must match the swapped-argument form.
 */
package com.example.MobileSignal.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.SharedPreferences;

import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.biz.CoordinateConverter;
import com.example.MobileSignal.biz.CoordinatePair;
import com.example.MobileSignal.biz.SignalCollector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The rules the signal jobs rest on: score bands, call grades and the map's coordinate shift. */
@RunWith(RobolectricTestRunner.class)
public class SignalRulesTest {

	/**
	 * An empty second value leaves the bean with no SINR or Ec/No, so only the first reading is
	 * scored.
	 */
	static String score(String mode, String a, String b) {
		Application app = RuntimeEnvironment.getApplication();
		SharedPreferences param = app.getSharedPreferences("parameter", 0);
		IdleRadioBean bean = new IdleRadioBean();
		bean.setNetworkMode(mode);
		if ("13".equals(mode)) {
			bean.setRsrp(a);
			bean.setSinr(b);
		} else {
			bean.setRscp(a);
			bean.setEcno(b);
		}
		return new SignalCollector().computeSignalScore(bean, app, param);
	}

	@Test
	public void scoresFollowTheThresholdBands() {
		// RSRP values from -150 up to -30 climb through the bands 0, 20, 45, 70, 92 and 100.
		assertEquals("0", score("13", "-150", ""));
		assertEquals("20", score("13", "-120", ""));
		assertEquals("45", score("13", "-105", ""));
		assertEquals("70", score("13", "-95", ""));
		assertEquals("92", score("13", "-60", ""));
		assertEquals("100", score("13", "-30", ""));
		// with a SINR the lower of the two scores counts
		assertEquals("70", score("13", "-60", "5"));
		// Mode "3" scores on RSCP instead of RSRP.
		assertEquals("45", score("3", "-100", ""));
		assertEquals("86", score("3", "-70", ""));
	}

	@Test
	public void callsAreGradedByTheirAverageScore() {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// These preferences are committed before create, so the service sees them when it starts.
		app.getSharedPreferences("config", 0).edit().putString("juheBelong", "YES")
				.putString("setSubmitData", "NOTSUBMIT").commit();
		ServiceController<SignalService> controller = Robolectric.buildService(SignalService.class).create();
		SignalService service = controller.get();
		// Each pair sits just below or exactly at a boundary: 29.4 against 30, and 79.4 against
		// 80, so the grade changes at 30 and at 80.
		String[][] cases = { { "29.4", "很差" }, { "30", "一般" }, { "79.4", "好" }, { "80", "非常好" } };
		for (int i = 0; i < cases.length; i++) {
			String callId = String.valueOf(1000 + i);
			// The third argument is the call's average score as text; the other inputs are empty
			// or null.
			service.recordCallQuality(callId, "", cases[i][0], new IdleRadioBean(), null, null, null, null,
					null, "3G");
			assertEquals(cases[i][1], service.dbHelper.findByCallId(callId).getCallQuality());
		}
		// The signal timer is cancelled before destroy so it does not keep running into later
		// tests.
		service.cancelSignalCollect();
		controller.destroy();
	}

	@Test
	public void mapCoordinatesShiftToBaiduAndBack() {
		// Here the shift adds about 0.0061 to the latitude and 0.0066 to the longitude.
		CoordinatePair bd = CoordinateConverter.gcj02ToBd09(26.08, 119.30);
		assertEquals(26.0861, bd.getLatitude(), 0.001);
		assertEquals(119.3066, bd.getLongitude(), 0.001);
		// The swapped variant takes the longitude first and must give the same latitude within
		// 1e-12.
		assertEquals(bd.getLatitude(), CoordinateConverter.gcj02ToBd09Swapped(119.30, 26.08).getLatitude(), 1e-12);
		CoordinatePair back = CoordinateConverter.bd09ToGcj02(bd.getLatitude(), bd.getLongitude());
		// The reverse shift restores the input only within 1e-5 degrees, not exactly.
		assertEquals(26.08, back.getLatitude(), 1e-5);
		assertEquals(119.30, back.getLongitude(), 1e-5);
	}
}
