/*
 * Runs TrafficService over data samples written straight to the database and checks the report it
 * builds from them. setUp resets the database helper and points upload slot 0 at a local
 * OperatorServer. It also turns on auto-submit for data traffic at the "very poor" level, so each
 * test's stored preferences decide whether the report is uploaded. reportAfter polls the report
 * filed under the first sample's time until its processing state reaches a wanted value. A lone
 * sample gives no report.
 */
package com.example.MobileSignal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.CurveChartBean;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.net.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

import stubs.server.OperatorServer;

/** Monitoring on: the samples of a cycle become a graded report, stored and, when the rules allow, uploaded. */
@RunWith(RobolectricTestRunner.class)
public class TrafficReportTest {

	/**
	 * Collect time of the first sample; the service files the report under this value as its call
	 * id, which is why every lookup below uses it.
	 */
	private static final String START = "1731484800000";
	private final Application app = RuntimeEnvironment.getApplication();
	private ComplaintDao dao;

	@Before
	public void setUp() throws Exception {
		// Clears the static helper instance before the DAO is built, so this test does not start
		// from a helper left by an earlier one.
		DatabaseHelper.instance = null;
		dao = new ComplaintDao(app);
		Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// start(0) returns the port the local server listens on, and upload slot 0 is pointed at
		// it.
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + OperatorServer.start(0) + "/");
		// Auto-submit on for data traffic, for "very poor" reports only.
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("setSubmitData", "SUBMIT")
				.putString("setSubmitData_traffic", "SUBMIT_TRAFFIC").putString("setSubmitData_poor", "SUBMIT_POOR")
				.commit();
	}

	@After
	public void tearDown() {
		OperatorServer.stop();
	}

	/** Three samples of a cycle as the traffic collection stores them (call id 0, data type 2). */
	private void samples(String score) {
		for (int i = 0; i < 3; i++) {
			// Samples are one second apart (START, +1000, +2000), with speeds 100, 110 and 120,
			// and all share the score passed in.
			String time = String.valueOf(Long.parseLong(START) + i * 1000);
			IdleRadioBean radio = new IdleRadioBean();
			radio.setCollectTime(time);
			radio.setCallId("0");
			radio.setDataType("2");
			radio.setTrafficModel("0");
			radio.setNetworkMode("13");
			radio.setRsrp("-95");
			radio.setSinr("5");
			radio.setTrafficSpeed(String.valueOf(100 + i * 10));
			radio.setSignalScore(score);
			dao.insertComplaintRadio(radio);
			CurveChartBean point = new CurveChartBean();
			point.setSignalScore(score);
			point.setTrafficSpeed(String.valueOf(100 + i * 10));
			point.setCollectTime(time);
			point.setCallId("0");
			point.setDataFlag(2);
			dao.insertCurveChart(point);
		}
	}

	/** The stored report once its processing state is the given one, or as it is when the time is up. */
	private ComplaInfoBean reportAfter(long millis, String proStatus) throws Exception {
		ComplaInfoBean report = dao.findByCallId(START);
		// Each pass idles the main looper so callbacks posted by the upload run, then re-reads the
		// report. The loop also ends at the deadline and returns whatever state the report has
		// then. A report not yet stored just keeps the loop going.
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end
				&& !proStatus.equals(report.getProStatus()); report = dao.findByCallId(START)) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return report;
	}

	@Test
	public void aVeryPoorCycleIsReportedAndUploaded() throws Exception {
		samples("20");
		ServiceController<TrafficService> service = Robolectric.buildService(TrafficService.class).create();
		// No polling is needed here: the report is already stored when create returns.
		ComplaInfoBean report = dao.findByCallId(START);
		assertEquals("2", report.getComDataType());
		assertEquals("很差", report.getCallQuality());
		// The peak is the highest sample speed, 100 + 2 × 10 = 120; a trailing ".0" is stripped so
		// "120" and "120.0" both match.
		assertEquals("120", report.getTrafficPeak().replaceAll("\\.0+$", ""));
		assertEquals("3", report.getDuration());
		assertEquals("2", report.getRemark());
		String province = app.getSharedPreferences("parameter", Context.MODE_PRIVATE).getString("name", "jiangsu");
		boolean refreshed = false;
		// The lists are told of the new data by a broadcast whose action starts with the stored
		// province name.
		for (Intent sent : Shadows.shadowOf(app).getBroadcastIntents()) {
			refreshed |= (province + "Traffic.intent.new.data").equals(sent.getAction());
		}
		assertTrue(refreshed);
		// The server took it: the report is marked submitted.
		assertEquals("0", reportAfter(15000, "0").getProStatus());
		// Uploading also marks every stored sample processed, leaving none behind.
		assertEquals(0, dao.getUnprocessedComplaintRadios().size());
		service.destroy();
	}

	@Test
	public void aGoodCycleIsKeptButNotUploadedWhenOnlyPoorOnesAre() throws Exception {
		// this build's province turns every level on by default, so "good" is switched off here
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putString("setSubmitData_good", "NOTSUBMIT_GOOD").commit();
		samples("70");
		Robolectric.buildService(TrafficService.class).create();
		// This waits only 1.5 s because "0" is expected never to come. The loop runs out and
		// returns the report as it is, still at state "2".
		ComplaInfoBean report = reportAfter(1500, "0");
		assertEquals("好", report.getCallQuality());
		assertEquals("1", report.getRemark());
		assertEquals("2", report.getProStatus());
	}

	@Test
	public void aGoodCycleIsUploadedUnderThisBuildsDefaults() throws Exception {
		// setUp leaves "good" unset, so the province default turns it on and the upload goes
		// through.
		samples("70");
		Robolectric.buildService(TrafficService.class).create();
		assertEquals("0", reportAfter(15000, "0").getProStatus());
	}

	@Test
	public void aSingleSampleIsDroppedWithoutAReport() {
		IdleRadioBean radio = new IdleRadioBean();
		radio.setCollectTime(START);
		radio.setCallId("0");
		radio.setDataType("2");
		radio.setTrafficModel("0");
		dao.insertComplaintRadio(radio);
		Robolectric.buildService(TrafficService.class).create();
		// A single sample is consumed without any report being stored.
		assertEquals(null, dao.findByCallId(START));
		assertEquals(0, dao.getUnprocessedComplaintRadios().size());
	}
}
