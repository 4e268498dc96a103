/*
 * Drives the about tab (SetUpActivity) under Robolectric against a local OperatorServer stub. It
 * checks four behaviours: push broadcasts raise an unread badge, each entry button starts its own
 * screen, the exit button shows a dialog that cancel dismisses, and the version button leads
 * through the update and wifi dialogs to starting UpdateService. The upgrade address fields of
 * AppDateApplication are static and are read when the tab asks for a version, so setup points them
 * at the stub before any activity is created. Replies from other threads are awaited by sleeping
 * and idling the main looper in turns.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.service.UpdateService;
import com.example.MobileSignal.view.AboutProblemAnswer;
import com.example.MobileSignal.view.Privacy_Clause_Activity;
import com.example.MobileSignal.view.Problem_Feedback_Activity;
import com.example.MobileSignal.view.PushActivity;
import com.example.MobileSignal.view.Wgz_Activity;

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

/** The about tab: unread badge, version check by hand, its entries and the exit question. */
@RunWith(RobolectricTestRunner.class)
public class AboutTabTest {

	/**
	 * The shared Robolectric application: broadcasts sent through it reach the receivers the tab
	 * registered, and its shadow records which services were started.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		// Static address that the version check reads; it must be set before setupActivity so that
		// the tab asks the stub.
		AppDateApplication.upgradeServerIp = "127.0.0.1";
		// start returns the port the stub listens on, and that port becomes the upgrade port.
		AppDateApplication.upgradeServerPort = OperatorServer.start(0);
	}

	@After
	public void stopServer() {
		// Stopping the stub lets the next test start it again.
		OperatorServer.stop();
	}

	@Test
	public void badgeCountsArrivingPushMessages() {
		SetUpActivity tab = Robolectric.setupActivity(SetUpActivity.class);
		TextView badge = (TextView) tab.findViewById(R.id.tv_set_up_push_num);
		// Runs whatever the tab posted while it was created, so the badge is checked in its
		// settled state.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, badge.getVisibility());
		// Two messages with distinct ids, m0 and m1, are sent, and the badge is expected to read
		// 2, one count per broadcast.
		for (int i = 0; i < 2; i++) {
			Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
			message.putExtra(JPushInterface.EXTRA_MSG_ID, "m" + i);
			message.putExtra(JPushInterface.EXTRA_TITLE, "通知");
			app.sendBroadcast(message);
			// Idling after each broadcast lets the receiver update the badge before the next
			// message arrives.
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("2", badge.getText().toString());
	}

	@Test
	public void entriesOpenTheirScreensAndExitAsksFirst() {
		SetUpActivity tab = Robolectric.setupActivity(SetUpActivity.class);
		// buttons[i] pairs with screens[i], so both arrays must keep the same length and order.
		int[] buttons = { R.id.bt_set_up_system, R.id.bt_set_up_push, R.id.bt_set_up_feedback,
				R.id.bt_set_up_help, R.id.bt_set_up_privacy, R.id.bt_set_up_share, R.id.bt_set_up_about };
		Class<?>[] screens = { SystemSetActivity.class, PushActivity.class, Problem_Feedback_Activity.class,
				AboutProblemAnswer.class, Privacy_Clause_Activity.class, Wgz_Activity.class, About_Activity.class };
		for (int i = 0; i < buttons.length; i++) {
			tab.findViewById(buttons[i]).performClick();
			// getNextStartedActivity consumes the recorded intent, so each click is compared only
			// with the start it caused.
			assertEquals(screens[i].getName(), shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
		}
		tab.findViewById(R.id.bt_set_up_exit).performClick();
		// The exit dialog is taken as the most recently shown dialog.
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.exit_complaints_dialog_cancle).performClick();
		assertFalse(exit.isShowing());
	}

	@Test
	public void versionCheckByHandOffersTheUpdateAndAsksOffWifi() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Wifi is reported as disconnected, so confirming the update must first pass through the
		// wifi dialog before the download starts.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		SetUpActivity tab = Robolectric.setupActivity(SetUpActivity.class);
		tab.findViewById(R.id.bt_set_up_version).performClick();
		// Waits up to 300 rounds of 50 ms, about 15 s, for quitDialog to appear; each idle runs
		// what the reply thread posted to the main thread.
		for (int i = 0; i < 300 && (tab.quitDialog == null || !tab.quitDialog.isShowing()); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// 0.9.2 is the version the stub offers when no settings file is given.
		assertEquals("0.9.2", ((TextView) tab.quitDialog.findViewById(R.id.textview_version_number)).getText().toString());
		// The progress dialog from the check must be closed once the answer arrives.
		assertFalse(tab.progressDialog.isShowing());
		tab.quitDialog.findViewById(R.id.update_dialog_sure).performClick();
		Dialog wifi = ShadowDialog.getLatestDialog();
		// Accepting the wifi prompt is what starts the download service.
		wifi.findViewById(R.id.wifi_sure).performClick();
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(UpdateService.class.getName(), started.getComponent().getClassName());
		// The app_name extra is expected to carry the offered version, MobileSignal_v0.9.2.
		assertEquals("MobileSignal_v0.9.2", started.getStringExtra("app_name"));
		assertFalse(tab.quitDialog.isShowing());
	}
}
