/*
 * Exercises the version check of About_Activity against the local OperatorServer stub. When the
 * stub offers a newer version, an update dialog shows its number, notes, date and size. Confirming
 * starts UpdateService at once on wifi, but only after a second confirmation off wifi. When the
 * stub reports the running version, a toast appears instead of the dialog. One test restarts the
 * stub with a settings file named by the operator.settings system property, and tearDown clears
 * that property so later tests get the default reply.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.service.UpdateService;

import java.io.File;
import java.io.FileWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import stubs.server.OperatorServer;

/** Update job by hand: the about page asks the upgrade server and offers the newer version. */
@RunWith(RobolectricTestRunner.class)
public class AboutUpdateTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Port returned by the stub, kept to build the expected download URL.
	 */
	private int port;

	@Before
	public void startServer() throws Exception {
		port = OperatorServer.start(0);
		AppDateApplication.upgradeServerIp = "127.0.0.1";
		AppDateApplication.upgradeServerPort = port;
	}

	@After
	public void stopServer() {
		OperatorServer.stop();
		// Clearing the override makes any later start use the default settings again.
		System.clearProperty("operator.settings");
	}

	/**
	 * Replaces the wifi NetworkInfo that the shadow ConnectivityManager reports; the detailed
	 * state and the state are switched together.
	 */
	private void onWifi(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
	}

	/** Clicks "check" and waits for the reply: the update dialog, or null after a toast. */
	private Dialog check(About_Activity activity) throws Exception {
		// The reply comes back on another thread, so the loop alternates 50 ms sleeps with idling
		// the main looper, for up to 300 rounds or about 15 s.
		activity.findViewById(R.id.about_check_version).performClick();
		for (int i = 0; i < 300; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			// A showing waitDialog means that a newer version was offered.
			if (activity.waitDialog != null && activity.waitDialog.isShowing()) {
				return activity.waitDialog;
			}
			// Any toast means no dialog will follow, as in the same-version case.
			if (ShadowToast.getTextOfLatestToast() != null) {
				return null;
			}
		}
		// If neither a dialog nor a toast appears in time, the test fails.
		throw new AssertionError("no reply");
	}

	@Test
	public void newerVersionIsOfferedAndDownloadedOnWifi() throws Exception {
		onWifi(true);
		About_Activity activity = Robolectric.setupActivity(About_Activity.class);
		Dialog dialog = check(activity);
		assertEquals("0.9.2", ((TextView) dialog.findViewById(R.id.textview_version_number)).getText().toString());
		assertEquals("Fixes and improvements.", ((TextView) dialog.findViewById(R.id.updata_dialog_content)).getText().toString());
		// The expected text is the current time in milliseconds passed through the same
		// toDateString, so the dialog must show a date that formats identically.
		assertEquals(About_Activity.toDateString(String.valueOf(System.currentTimeMillis())),
				((TextView) dialog.findViewById(R.id.textview_update_date)).getText().toString());
		// Only checks that some size text is shown, not its value.
		assertEquals(false, ((TextView) dialog.findViewById(R.id.textview_size)).getText().toString().isEmpty());

		dialog.findViewById(R.id.update_dialog_sure).performClick();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
		// The download URL is the stub's host and port followed by the apk name.
		assertEquals("http://127.0.0.1:" + port + "/MobileSignal.apk", started.getStringExtra("versionUrl"));
		assertEquals("MobileSignal_v0.9.1", started.getStringExtra("app_name"));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void offWifiTheDownloadWaitsForConfirmation() throws Exception {
		onWifi(false);
		About_Activity activity = Robolectric.setupActivity(About_Activity.class);
		Dialog update = check(activity);
		update.findViewById(R.id.update_dialog_sure).performClick();
		// Off wifi, the first confirmation starts nothing, because the wifi dialog has to be
		// accepted first.
		assertNull(shadowOf(app).getNextStartedService());
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.wifi_sure).performClick();
		assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		// Both the update dialog and the confirmation dialog close once the download has started.
		assertFalse(update.isShowing());
		assertFalse(confirm.isShowing());
	}

	@Test
	public void sameVersionIsReportedAsLatest() throws Exception {
		// The settings file sets the offered version to 0.9.1, which this test expects to be
		// reported as the latest, and keeps the apk name.
		File settings = File.createTempFile("operator", ".properties");
		FileWriter out = new FileWriter(settings);
		out.write("version=0.9.1\napk=MobileSignal.apk\n");
		out.close();
		// The stub is restarted so that it reads the file, and its new port must be copied into
		// the upgrade port before the activity is created.
		OperatorServer.stop();
		System.setProperty("operator.settings", settings.getPath());
		AppDateApplication.upgradeServerPort = OperatorServer.start(0);

		About_Activity activity = Robolectric.setupActivity(About_Activity.class);
		assertNull(check(activity));
		// The toast shows the app's fixed latest-version message.
		assertEquals("当前版本为最新版本", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.progressDialog.isShowing());
	}
}
