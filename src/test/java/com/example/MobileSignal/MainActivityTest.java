/*
 * Drives MainActivity with phone and location permissions granted, GPS off, versionShow set to
 * NOSHOW and the first base URL pointed at a local OperatorServer stub. The tests check that each
 * of the nine tab buttons puts its screen in the TabHost, with a page extra for the three monitor
 * tabs. They also check that push broadcasts show the badge and switch to the complaint tab, and
 * that the GPS prompt opens location settings. The last test checks that back exits only on the
 * second press after the flag has re-armed.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;

import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.net.UrlConfig;
import com.example.MobileSignal.view.MonitorActivity;
import com.example.MobileSignal.view.RankActivity;
import com.example.MobileSignal.view.SpeedActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.OperatorServer;

/** The main window: nine tabs, the push badge, the GPS prompt and double back to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	final Application app = RuntimeEnvironment.getApplication();
	MainActivity activity;

	@Before
	public void setUp() throws Exception {
		// Drops the cached DatabaseHelper so the activity opens a fresh database.
		DatabaseHelper.instance = null;
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
		// Key 0 of baseUrls is replaced with the stub's address.
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + OperatorServer.start(0) + "/");
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("versionShow", "NOSHOW").commit();
		// GPS is disabled before creation so that the activity raises the location prompt tested
		// below.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		OperatorServer.stop();
	}

	@Test
	public void eachTabShowsItsScreen() {
		int[] buttons = {R.id.main_button_map, R.id.main_button_monitor, R.id.main_button_quality, R.id.main_button_traffic,
				R.id.main_button_complaint, R.id.main_button_speed, R.id.main_button_rank, R.id.main_button_about, R.id.main_button_signal};
		Class<?>[] screens = {MapActivity2.class, MonitorActivity.class, MonitorActivity.class, MonitorActivity.class,
				ComplaintsNewActivity.class, SpeedActivity.class, RankActivity.class, SetUpActivity.class, SignalMainActivity.class};
		// Expected page extras for indexes 1 to 3, the three MonitorActivity tabs; index 0 is a
		// placeholder that the loop skips.
		int[] pages = {-1, 0, 0, 1};
		for (int i = 0; i < buttons.length; i++) {
			activity.findViewById(buttons[i]).performClick();
			// The tab content is an intent, read from the current tab spec through two shadows.
			Intent content = shadowOf(shadowOf(activity.tabHost).getCurrentTabSpec()).getContentAsIntent();
			assertEquals(screens[i].getName(), content.getComponent().getClassName());
			assertTrue(Activity.class.isAssignableFrom(screens[i]));
			if (i > 0 && i < pages.length) {
				assertEquals(pages[i], content.getIntExtra("page", 0));
			}
		}
	}

	@Test
	public void aPushMessageShowsTheBadgeAndASavedComplaintItsTab() {
		View dot = activity.findViewById(R.id.tv_push_dot);
		assertEquals(View.GONE, dot.getVisibility());
		// A count of 2 stored under NOTIFICATION_PUSH gives the badge something to show.
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putInt("NOTIFICATION_PUSH", 2).commit();
		// Action names are the activity's actionPrefix followed by a fixed suffix.
		app.sendBroadcast(new Intent(activity.actionPrefix + "android.intent.action.pushMessage"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, dot.getVisibility());

		app.sendBroadcast(new Intent(activity.actionPrefix + "android.intent.action.saveComplaints.refresh"));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Complaint is the tag of the complaint tab.
		assertEquals("Complaint", activity.tabHost.getCurrentTabTag());
	}

	@Test
	public void theGpsPromptOpensTheLocationSettings() {
		// The confirm button of the prompt raised because GPS is off.
		ShadowDialog.getLatestDialog().findViewById(R.id.check_version_sure).performClick();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void backTwiceWithinTwoSecondsExits() throws Exception {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// A single back press does not finish the activity.
		activity.dispatchKeyEvent(back);
		assertFalse(activity.isFinishing());
		// EnableFlagTimerTask re-arms the flag on the Timer's thread after 2 s
		for (int i = 0; i < 750 && !activity.flag; i++) {
			Thread.sleep(20);
		}
		// After the flag re-arms, the next press counts as a first press again, and only the one
		// after it finishes the activity.
		activity.dispatchKeyEvent(back);
		assertFalse(activity.isFinishing());
		activity.dispatchKeyEvent(back);
		assertTrue(activity.isFinishing());
	}
}
