/*
 * Drives UpdateService with a download address and an app name, then watches for either the
 * installer activity it starts or the failure text in its notification. Each test starts a local
 * OperatorServer whose base URL is kept in base. A successful download is compared byte for byte
 * with MobileSignal.apk in the server's folder. MonitorUpdateService's task is run by hand and
 * must broadcast the update-version action under the stored province prefix.
 */
package com.example.MobileSignal.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.example.MobileSignal.biz.ApkFileUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.OperatorServer;

/** Update job: the package is downloaded and handed to the installer; the periodic check asks for a check. */
@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private String base;

	@Before
	public void startServer() throws Exception {
		base = "http://127.0.0.1:" + OperatorServer.start(0) + "/";
	}

	@After
	public void stopServer() {
		OperatorServer.stop();
	}

	/**
	 * Polls up to 300 times, 50 ms apart (about 15 s), idling the main looper each time so work
	 * posted by the download runs. It returns the installer intent, returns null on the failure
	 * text, and fails the test if neither shows up.
	 */
	private Intent download(String url, String name) throws Exception {
		Intent start = new Intent(app, UpdateService.class);
		start.putExtra("versionUrl", url);
		start.putExtra("app_name", name);
		// startCommand(0, 1) passes no flags and start id 1, delivering the intent above as the
		// service's start command.
		UpdateService service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1).get();
		for (int i = 0; i < 300; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			Intent installer = shadowOf(app).getNextStartedActivity();
			if (installer != null) {
				return installer;
			}
			// a failed download shows "下载失败" in its notification
			if ("下载失败".equals(String.valueOf(service.notification.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
				return null;
			}
		}
		throw new AssertionError("no reply");
	}

	@Test
	public void packageIsDownloadedAndHandedToTheInstaller() throws Exception {
		// The app name becomes the saved file's name, with ".apk" appended.
		Intent installer = download(base + "MobileSignal.apk", "Woganzhi_v0.9.2");
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		File apk = ApkFileUtil.apkFile;
		assertEquals("Woganzhi_v0.9.2.apk", apk.getName());
		assertEquals(apk.getPath(), installer.getData().getPath());
		assertArrayEquals(Files.readAllBytes(new File("stubs/stubs/server/MobileSignal.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void missingPackageIsNotInstalled() throws Exception {
		assertNull(download(base + "missing.apk", "Woganzhi_v0.9.3"));
	}

	@Test
	public void periodicCheckReachesTheMainWindowsAction() {
		String prefix = app.getSharedPreferences("parameter", Context.MODE_PRIVATE).getString("name", "jiangsu");
		MonitorUpdateService service = Robolectric.buildService(MonitorUpdateService.class).create().get();
		// The task is run directly instead of waiting for its schedule.
		service.task.run();
		boolean asked = false;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			asked |= (prefix + "android.intent.action.NQMAgent.updateVersion").equals(sent.getAction());
		}
		assertTrue(asked);
		service.onDestroy();
	}
}
