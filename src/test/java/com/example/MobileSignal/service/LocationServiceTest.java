/*
 * Covers two flows. In the first, a foreground broadcast starts BDLocationService; its client's
 * scan interval is read by reflection, and a simulated GPS fix must reach AppDateApplication's
 * coordinates, the "config" preferences and one GPS-OK broadcast. In the second, a broadcast makes
 * the app upload the stored basic info to the OperatorServer stub. The test polls for that upload
 * for up to about 15 s. tearDown stops the stub after every test, including the first, which never
 * starts it.
 */
package com.example.MobileSignal.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.bean.BasicBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.net.UrlConfig;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

import stubs.server.OperatorServer;

/** Location tracking at the rate the foreground broadcast sets, and the basic-info upload. */
@RunWith(RobolectricTestRunner.class)
public class LocationServiceTest {

	@After
	public void tearDown() {
		OperatorServer.stop();
	}

	@Test
	public void foregroundBroadcastTracksThePositionAtItsRate() {
		Application app = RuntimeEnvironment.getApplication();
		// Both location permissions are granted, so the service is allowed to read the shadowed
		// provider.
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(26.08);
		fix.setLongitude(119.30);
		fix.setTime(System.currentTimeMillis());
		// simulateLocation hands this fix to the GPS provider as its current location.
		location.simulateLocation(fix);

		final List<Intent> gpsOk = new ArrayList<Intent>();
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				gpsOk.add(intent);
			}
		}, new IntentFilter("fujian.android.intent.action.MobileSignal.GPS.OK"));
		// The broadcast must lead to a startService call, which Robolectric records instead of
		// running the service.
		app.sendBroadcast(new Intent("fujian.Front.Desk.Broadcast"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(BDLocationService.class.getName(), start.getComponent().getClassName());
		// The service is built from the recorded intent and taken through create and startCommand
		// by hand.
		BDLocationService service = Robolectric.buildService(BDLocationService.class, start).create()
				.startCommand(0, 1).get();
		shadowOf(Looper.getMainLooper()).idle();

		// option and scanSpan are private, so they are read by reflection; 870000 ms is 14.5
		// minutes.
		Object option = ReflectionHelpers.getField(service.locationClient, "option");
		assertEquals(870000, (int) (Integer) ReflectionHelpers.getField(option, "scanSpan"));
		assertEquals(26.08, AppDateApplication.latitude, 1e-9);
		assertEquals(119.30, AppDateApplication.longitude, 1e-9);
		// The latitude is stored in the preferences as the string "26.08".
		assertEquals("26.08", app.getSharedPreferences("config", 0).getString("LATITUDE", ""));
		// Exactly one GPS-OK broadcast is expected for the single fix.
		assertEquals(1, gpsOk.size());
	}

	@Test
	public void basicInfoIsUploadedOnItsBroadcast() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + OperatorServer.start(0) + "/");
		BasicBean basic = new BasicBean();
		basic.setImei("867530000000001");
		basic.setImsi("460001234567890");
		// The basic-info row must exist before the broadcast, because that row is what gets
		// uploaded.
		new ComplaintDao(app).insertBasicInfo(basic);
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);

		app.sendBroadcast(new Intent("fujian.android.intent.action.setBaseReportedTimer"));
		String uploads = "";
		// There are at most 300 polls 50 ms apart, about 15 s, and the loop stops as soon as the
		// IMEI shows up.
		for (int i = 0; i < 300 && !uploads.contains("867530000000001"); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			// The logged bodies are joined by toString so that contains can search all of them at
			// once.
			uploads = OperatorServer.received("basicinfo_addBasicin").toString();
		}
		assertTrue(uploads.contains("867530000000001"));
	}
}
