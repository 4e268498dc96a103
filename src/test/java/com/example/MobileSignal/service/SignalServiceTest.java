/*
 * Drives SignalService under Robolectric. A shadowed TelephonyManager holds a fixed subscriber,
 * device, operator and one registered LTE cell. Each test creates the service through a controller
 * kept in a field, so tearDown can cancel its timers, destroy it and stop the OperatorServer stub.
 * The service's timers run off the main thread. awaitUpload and await poll up to 300 times 50 ms
 * apart, about 15 s, and idle the main looper so the service's broadcasts are delivered. The tests
 * cover the radio refresh broadcast, call sampling and grading, heartbeats, the daily purge and
 * the retry of unsent complaints.
 */
package com.example.MobileSignal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.text.format.Time;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.net.UrlConfig;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.CellIdentityLteBuilder;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.SignalStrengthBuilder;

import stubs.server.OperatorServer;

/** SignalService as the app starts it: foreground, its timers, and the samples they broadcast. */
@RunWith(RobolectricTestRunner.class)
public class SignalServiceTest {
	/**
	 * All the broadcast actions used here start with this prefix.
	 */
	static final String PREFIX = "fujian.";

	Application app;
	ShadowTelephonyManager tel;
	ServiceController<SignalService> controller;
	android.content.SharedPreferences config;
	/**
	 * Filled by the radio-refresh receiver registered in setUp.
	 */
	final List<Intent> refreshes = new ArrayList<Intent>();

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		tel = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
		tel.setSubscriberId("460001234567890");
		tel.setDeviceId("867530000000001");
		tel.setNetworkOperator("46000");
		tel.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
		List<CellInfo> cells = new ArrayList<CellInfo>();
		// The LTE cell id packs the eNodeB id above its low 8 bits, so 25601 * 256 + 3 is eNodeB
		// 25601, cell 3.
		cells.add(CellInfoLteBuilder.newBuilder().setRegistered(true)
				.setCellIdentity(CellIdentityLteBuilder.newBuilder().setMcc("460").setMnc("00")
						.setTac(4660).setPci(77).setCi(25601 * 256 + 3).build())
				.build());
		tel.setAllCellInfo(cells);
		config = app.getSharedPreferences("config", Context.MODE_PRIVATE);
		// the phone's home area is already known, so no outside number lookup is made
		config.edit().putString("juheBelong", "YES").commit();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				refreshes.add(intent);
			}
		}, new IntentFilter(PREFIX + "android.intent.action.MobileSignal.radio.refresh"));
	}

	@After
	public void tearDown() {
		// The controller is still null if a test failed before creating the service.
		if (controller != null) {
			controller.get().cancelSignalCollect();
			controller.get().cancelBackgroundCollect();
			controller.destroy();
		}
		OperatorServer.stop();
	}

	void startServer() throws Exception {
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + OperatorServer.start(0) + "/");
	}

	List<String> awaitUpload(String tag) throws InterruptedException {
		// Returns as soon as any upload with the tag is logged; on timeout the returned list is
		// empty.
		for (int i = 0; i < 300 && OperatorServer.received(tag).isEmpty(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return OperatorServer.received(tag);
	}

	/** Waits on the service's timers, running the main looper as the broadcasts arrive. */
	void await(List<?> list, int size) throws InterruptedException {
		// On timeout this returns quietly and leaves the size check to the caller.
		for (int i = 0; i < 300 && list.size() < size; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void runsInForegroundAndBroadcastsEachCycleTheSampleBuiltFromTheRadio() throws Exception {
		// RSRP -95 is the value the sample must carry.
		SignalStrength strength = SignalStrengthBuilder.newBuilder()
				.setCellSignalStrengths(Arrays.<CellSignalStrength>asList(CellSignalStrengthLteBuilder
						.newBuilder().setRsrp(-95).setRssnr(150).build()))
				.build();
		// set at once, well before the first cycle (1 s after create) builds its sample
		controller = Robolectric.buildService(SignalService.class).create();
		tel.setSignalStrength(strength);
		shadowOf(Looper.getMainLooper()).idle();
		controller.startCommand(0, 1);
		// startCommand is what puts the service in the foreground, so a notification must exist
		// after it.
		assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());
		await(refreshes, 1);

		IdleRadioBean bean = (IdleRadioBean) refreshes.get(0).getSerializableExtra("idleRadioBean");
		assertEquals("13", bean.getNetworkMode());
		assertEquals("4660", bean.getTac());
		assertEquals("77", bean.getPci());
		// 25601 is the eNodeB id taken back out of the packed cell id.
		assertEquals("25601", bean.getEnodeBid());
		assertEquals("-95", bean.getRsrp());
		assertEquals("460", bean.getMcc());
	}

	@Test
	public void callIsSampledEachCycleThenGradedStoredAndUploadedOnHangUp() throws Exception {
		startServer();
		// A 50 ms collect cycle lets the eight samples awaited below arrive within a second.
		config.edit().putLong("signalCollectCycle", 50).commit();
		// UMTS makes the call's samples 3G ones.
		tel.setNetworkType(TelephonyManager.NETWORK_TYPE_UMTS);
		AppDateApplication.longitude = 119.30;
		AppDateApplication.latitude = 26.08;
		final List<Intent> newCalls = new ArrayList<Intent>();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				newCalls.add(intent);
			}
		}, new IntentFilter(PREFIX + "Call.intent.new.data"));
		controller = Robolectric.buildService(SignalService.class).create();

		// Going off-hook sets callActive and callStartTime; the call id is that start time as a
		// string.
		tel.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "10086");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(SignalService.callActive);
		String callId = String.valueOf(SignalService.callStartTime);
		// This loop does not idle the looper, so the buffer has to fill from the timer's own
		// thread.
		for (int i = 0; i < 300 && SignalService.radioBeanBuffer.size() < 8; i++) {
			Thread.sleep(50);
		}
		tel.setCallState(TelephonyManager.CALL_STATE_IDLE, "10086");
		// Idling after the hang-up runs the grading, storing and new-call broadcast.
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(!SignalService.callActive);
		ComplaInfoBean call = new ComplaintDao(app).findByCallId(callId);
		assertNotNull(call);
		// Exactly one new-call broadcast is expected for the single call.
		assertEquals(1, newCalls.size());
		// the thresholds asked for at call start come from the server
		for (int i = 0; i < 300 && config.getString("rscpPar", null) == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// "-95" is the RSCP threshold the stub returns to the request made at call start.
		assertEquals("-95", config.getString("rscpPar", null));
		// The uploaded complaint carries the call id in its "cai2" field.
		assertTrue(awaitUpload("Complaints_addInfo").toString().contains("\"cai2\":\"" + callId));
	}

	@Test
	public void onlineTimeIsCountedIntoTheRecordTablesAndSentAsHeartbeat() throws Exception {
		startServer();
		// A 100 ms online cycle makes the first heartbeat come quickly.
		config.edit().putLong("radioCollectCycleOnline", 100).commit();
		controller = Robolectric.buildService(SignalService.class).create();
		ComplaintDao dao = new ComplaintDao(app);

		List<String> beats = awaitUpload("appHeartbeatInfo");
		// no more sessions are stored, so the last upload in flight leaves none pending
		controller.get().cancelOnlineTimer();
		assertTrue(beats.toString().contains("460001234567890"));
		// Exactly one record row is expected after the timer is cancelled.
		assertEquals(1, dao.queryAllRecords().size());
		// Waits until the upload still in flight has cleared the pending online details.
		for (int i = 0; i < 300 && !dao.queryPendingOnlineDetails().isEmpty(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(dao.queryPendingOnlineDetails().isEmpty());
	}

	@Test
	public void dataOlderThanTheRetentionIsPurgedAtTheDailyCleanUpTime() throws Exception {
		controller = Robolectric.buildService(SignalService.class).create();
		ComplaintDao dao = new ComplaintDao(app);
		// One day is 86,400,000 ms.
		long day = 24L * 60 * 60 * 1000;
		String old = String.valueOf(System.currentTimeMillis() - 4 * day);
		String recent = String.valueOf(System.currentTimeMillis() - day);
		// One row is four days old and one is one day old; each uses its time as both call id and
		// collect time.
		for (String callId : new String[] { old, recent }) {
			IdleRadioBean bean = new IdleRadioBean();
			bean.setCallId(callId);
			bean.setCollectTime(callId);
			dao.insertComplaintRadio(bean);
		}
		Time now = new Time();
		now.setToNow();
		// Setting the clean-up time to the current hour and minute makes the next tick match it. A
		// retention of 3 days drops the four-day row and keeps the one-day row.
		config.edit().putInt("hour", now.hour).putInt("minute", now.minute)
				.putInt("complainSaveTime", 3).commit();

		// The system normally sends ACTION_TIME_TICK each minute; here one tick is sent by hand.
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(dao.getRadioInfoByCallId(old).isEmpty());
		assertEquals(1, dao.getRadioInfoByCallId(recent).size());
	}

	@Test
	public void complaintsLeftBeingSubmittedAreSentAgainByTheRetryTimer() throws Exception {
		startServer();
		ComplaInfoBean pending = new ComplaInfoBean();
		pending.setCallId("1700000000000");
		pending.setStartTime("1700000000000");
		// This row has complaint status "3"; the test expects the retry timer to send it again.
		pending.setComplaintStatus("3");
		new ComplaintDao(app).insertComplaint(pending);
		final List<Intent> refreshed = new ArrayList<Intent>();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				refreshed.add(intent);
			}
		}, new IntentFilter(PREFIX + "android.intent.action.iWantToComplaints.refresh"));
		controller = Robolectric.buildService(SignalService.class).create();
		// No trigger other than creating the service is needed for the resend.
		assertTrue(awaitUpload("Complaints_addInfo").toString().contains("1700000000000"));
		// The complaint-list refresh broadcast is expected after the resend.
		await(refreshed, 1);
		assertEquals(1, refreshed.size());
	}
}
