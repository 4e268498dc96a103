/*
 * Checks the update prompt that MainActivity shows when it starts, with the upgrade server pointed
 * at a local OperatorServer on the port that start(0) returns. Before each activity is built, the
 * test grants phone-state and location permissions, sets a connected Wi-Fi network and stores "NO"
 * under setGPSshow; the server is stopped after each test. waitForDialog polls until updateDialog
 * is showing, so the assertions read a dialog built from the server's answer.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.service.MonitorUpdateService;
import com.example.MobileSignal.service.UpdateService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.OperatorServer;

/** Update job on start: the main window asks the upgrade server and offers the newer version. */
@RunWith(RobolectricTestRunner.class)
public class UpdateOnStartTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		AppDateApplication.upgradeServerIp = "127.0.0.1";
		AppDateApplication.upgradeServerPort = OperatorServer.start(0);
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		// commit() writes synchronously, so the value is stored before the activity reads the
		// preferences.
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("setGPSshow", "NO").commit();
	}

	@After
	public void stopServer() {
		OperatorServer.stop();
	}

	private void waitForDialog(MainActivity main) throws Exception {
		// Runs at most 300 rounds of 50 ms, about 15 s. The real sleep gives background work time
		// to finish, and idle() runs what it posts to the main thread. A timeout returns quietly,
		// so the next assertion is the one that fails.
		for (int i = 0; i < 300 && (main.updateDialog == null || !main.updateDialog.isShowing()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void startOffersTheUpdateAndThePeriodicCheckAsksAgain() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		waitForDialog(main);
		assertEquals("0.9.2", ((TextView) main.updateDialog.findViewById(R.id.textview_version_number)).getText().toString());
		boolean monitored = false;
		// Drains every started service and checks whether any of them is MonitorUpdateService,
		// without relying on the order in which they started.
		for (Intent next = shadowOf(app).getNextStartedService(); next != null; next = shadowOf(app).getNextStartedService()) {
			monitored |= MonitorUpdateService.class.getName().equals(next.getComponent().getClassName());
		}
		assertEquals(true, monitored);

		main.updateDialog.findViewById(R.id.update_dialog_sure).performClick();
		// The queue was drained above, so the next started service is the one the confirm button
		// started.
		Intent download = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());
		assertEquals("MobileSignal_v0.9.2", download.getStringExtra("app_name"));
		assertFalse(main.updateDialog.isShowing());

		// the daily check's broadcast reaches the main window, which asks again
		String prefix = app.getSharedPreferences("parameter", Context.MODE_PRIVATE).getString("name", "jiangsu");
		app.sendBroadcast(new Intent(prefix + "android.intent.action.NQMAgent.updateVersion"));
		waitForDialog(main);
		assertEquals(true, main.updateDialog.isShowing());
	}

	@Test
	public void onADeviceWithoutWifiTheUpdateAsksFirst() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no Wi-Fi network, confirming the update shows a dialog that asks first, instead of
		// starting the download.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		waitForDialog(main);
		main.updateDialog.findViewById(R.id.update_dialog_sure).performClick();
		assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.wifi_sure).isShown());
	}
}
