package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.melvaria.trafic.bean.TraficBean;
import cn.melvaria.trafic.dao.TraficDao;
import cn.melvaria.trafic.prefs.AppPrefs;
import cn.melvaria.trafic.stats.TraficCollectorTest;

import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.net.UrlConfig;
import com.example.MobileSignal.service.BDLocationService;
import com.example.MobileSignal.service.SignalService;
import com.example.MobileSignal.service.TrafficService;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.OperatorServer;
import stubs.server.PhoneLookupServer;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	final Application app = RuntimeEnvironment.getApplication();
	SharedPreferences config;

	/** Idles the main looper (with the clock) until the condition holds, at most 15 s. */
	static void waitFor(Callable<Boolean> condition) throws Exception {
		// The deadline is 15,000 ms of wall-clock time. Each pass sleeps 20 ms and advances the
		// main looper by 20 ms, so there are at most about 750 passes. The condition is checked
		// once more after the loop, so a timeout fails with "timed out".
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		assertTrue("timed out", condition.call());
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Before
	public void setUp() throws Exception {
		DatabaseHelper.instance = null;
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + OperatorServer.start(0) + "/");
		// the number lookup that startup runs goes to the stand-in, not to apis.juhe.cn
		PhoneLookupServer.route(PhoneLookupServer.start(0));
		config = app.getSharedPreferences("config", Context.MODE_PRIVATE);
		TraficCollectorTest.resetSingletons();
	}

	@After
	public void tearDown() {
		PhoneLookupServer.stop();
		OperatorServer.stop();
	}

	@Test
	public void eachStartRecordsEveryAppsTrafficThatTheWifiReceiverUpdates() throws Exception {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		final TraficDao dao = TraficDao.getInstance(app);
		final int installed = app.getPackageManager().getInstalledPackages(0).size();
		// One traffic row is expected for each package that the package manager reports as
		// installed.
		waitFor(() -> dao.find().size() == installed);
		// After one start, the stored start count is 1.
		assertEquals(1, app.getSharedPreferences("AppParams", 0).getInt(AppPrefs.KEY_APP_START_TIME, 0));

		// Every row's lastShutDown is set to 1000 before Wi-Fi is reported disabled. The wait then
		// passes only once every row's lastCloseWifi equals 1000.
		dao.execSql("update traficBean set lastShutDown=?", new String[] { "1000" });
		app.sendBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED));
		waitFor(() -> {
			for (TraficBean row : dao.find()) {
				// An empty table satisfies the loop at once, so this check relies on the rows
				// counted above.
				if (row.getLastCloseWifi() != 1000L) {
					return false;
				}
			}
			return true;
		});
	}

	@Test
	public void theApplicationIsTheInstanceAndReadsItsSettingsOnce() {
		AppDateApplication application = (AppDateApplication) app;
		assertSame(application, AppDateApplication.getInstance());
		SharedPreferences parameter = app.getSharedPreferences("parameter", Context.MODE_PRIVATE);
		assertEquals("fujian.", parameter.getString("name", ""));
		assertEquals("127.0.0.1", AppDateApplication.serverIp);
		parameter.edit().putString("ip", "operator.example").commit();
		application.onCreate();
		assertEquals("operator.example", AppDateApplication.serverIp);
	}

	@Test
	public void firstStartShowsAgreementThenTheTrialIsRefused() throws Exception {
		final WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertEquals("版本：0.9.1", ((TextView) activity.findViewById(R.id.welcome_version_text)).getText().toString());
		Dialog agreement = ShadowDialog.getLatestDialog();
		assertEquals("MobileSignal使用协议", text(agreement, R.id.tv_title));
		assertTrue(text(agreement, R.id.tv_content).contains("使用协议"));

		agreement.findViewById(R.id.check_version_sure).performClick();
		// Accepting stores false under isFirstOn and shows the trial layout.
		assertFalse(config.getBoolean("isFirstOn", true));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_trial).getVisibility());
		// The wait ends when the newest dialog is neither the agreement nor a loading dialog,
		// which means the trial answer has arrived.
		waitFor(() -> ShadowDialog.getLatestDialog() != agreement && !(ShadowDialog.getLatestDialog() instanceof com.example.MobileSignal.view.LoadingDialog2));
		Dialog refused = ShadowDialog.getLatestDialog();
		assertTrue(text(refused, R.id.tv_trial_info_item).contains("试用已到期"));
		// A refused trial stores "1" under overdue.
		assertEquals("1", config.getString("overdue", ""));

		refused.findViewById(R.id.check_version_cancle).performClick();
		assertTrue(activity.isFinishing());
		// Cancelling finishes the activity without starting another one.
		assertEquals(null, shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void withoutNetworkTheCheckWaitsAndRunsWhenTheNetworkReturns() throws Exception {
		config.edit().putBoolean("isFirstOn", false).commit();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		final Dialog offline = ShadowDialog.getLatestDialog();
		assertEquals("网络无法连接，请检查网络", text(offline, R.id.tv_trial_info_item));

		shadowOf(cm).setActiveNetworkInfo(network);
		// The connectivity broadcast, sent once the network is back, runs the trial check that was
		// waiting.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		waitFor(() -> ShadowDialog.getLatestDialog() != offline && !(ShadowDialog.getLatestDialog() instanceof com.example.MobileSignal.view.LoadingDialog2));
		assertTrue(text(ShadowDialog.getLatestDialog(), R.id.tv_trial_info_item).contains("试用已到期"));
	}

	@Test
	public void refusingTheAgreementStopsTheServicesAndExits() {
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		SecurityManager previous = System.getSecurityManager();
		// status starts at -1, so the final assertion shows that exit was called with code 0.
		final int[] status = {-1};
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				// Throwing keeps the JVM running. The exception comes out of performClick and is
				// caught below, and the previous manager is restored in finally.
				status[0] = code;
				throw new SecurityException("exit");
			}
		});
		try {
			ShadowDialog.getLatestDialog().findViewById(R.id.check_version_cancle).performClick();
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(previous);
		}
		assertEquals(0, status[0]);
		// Refusing stops BDLocationService.
		assertEquals(BDLocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// Refusing leaves isFirstOn absent or true, which reads as true, so the agreement shows
		// again on the next start.
		assertTrue(config.getBoolean("isFirstOn", true));
	}

	@Test
	public void behindTheGateStartupRegistersOrOpensTheAdSplash() throws Exception {
		config.edit().putBoolean("isFirstOn", false).commit();
		WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

		// With no phone number stored, the startup tasks open InputPhoneActivity and store false
		// under isFirstAction.
		activity.runStartupTasks();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(InputPhoneActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(config.getBoolean("isFirstAction", true));

		app.getSharedPreferences("parameter", Context.MODE_PRIVATE).edit().putString("SMS", "YES").commit();
		activity.runStartupTasks();
		// With the SMS parameter set to YES, SetPhoneActivity opens instead.
		assertEquals(SetPhoneActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		config.edit().putString("phone", "13900000000").putString("ACTION_LOGO", "YES_ACTION").commit();
		AppDateApplication.serviceRunning = true;
		// With a phone number stored, ACTION_LOGO set and serviceRunning true, the tasks start
		// TrafficService, BDLocationService and SignalService in that order, and store a cycle of
		// 3,600,000 ms (60 minutes).
		activity.runStartupTasks();
		assertEquals(TrafficService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(BDLocationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(SignalService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals(3600000L, config.getLong("trafficCollectCycle", 0));
		// The splash screen opens only after the main looper has advanced 2000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertEquals(AdwareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		// The static flag set above is cleared so that later tests see false.
		AppDateApplication.serviceRunning = false;
	}
}
