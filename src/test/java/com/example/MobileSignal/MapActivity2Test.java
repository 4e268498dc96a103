/*
 * Runs the map tab (MapActivity2) through one long scenario, starting from granted permissions,
 * mobile data and a simulated GPS fix. It checks the marker and coordinate text, then the signal
 * quality and info window after a radio refresh broadcast. It then covers zooming in, re-centring
 * on a new fix, and the turntable and curve popups. The popups live in static fields, which the
 * hidden-layout broadcast or the dial's close button set to null. ClickThrottle keeps its last
 * click time in a static field, so the test clears it by reflection before each popup tap and
 * after the test.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.example.MobileSignal.bean.IdleRadioBean;
import com.example.MobileSignal.biz.ClickThrottle;
import com.example.MobileSignal.fujian.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.util.ReflectionHelpers;

/** The map tab: my position and its signal, zoom and re-centre, and the two popups. */
@RunWith(RobolectricTestRunner.class)
public class MapActivity2Test {

	/**
	 * Builds a GPS-provider fix at the given point, stamped with the current time.
	 */
	static Location fix(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	/** The popup buttons ignore a tap within 500 ms of the last one, on the wall clock. */
	@After
	public void clickThrottlePassed() {
		// Resetting lastClickTime to 0 makes the next tap count as far from the previous one.
		ReflectionHelpers.setStaticField(ClickThrottle.class, "lastClickTime", 0L);
	}

	@Test
	public void showsMyPositionAndSignalZoomsRecentresAndOpensThePopups() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
		// Mobile data is set up through the shared test helper.
		SignalTestSupport.mobileData(app);
		ShadowLocationManager location = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
		location.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		// The fix at 26.08, 119.30 is what the marker and the coordinate text must show.
		location.simulateLocation(fix(26.08, 119.30));

		MapActivity2 activity = Robolectric.buildActivity(MapActivity2.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(26.08, activity.locationMarker.getPosition().latitude, 1e-9);
		// The longitude prints as 119.3 because Double.toString drops the trailing zero.
		assertEquals("(26.08, 119.3)", ((TextView) activity.findViewById(R.id.tv_jingwei)).getText().toString());

		IdleRadioBean bean = new IdleRadioBean();
		// Network mode 13, RSRP -95 and SINR 20 are expected to rate as 好 and, later, to give a
		// dial score of 70.
		bean.setNetworkMode("13");
		bean.setRsrp("-95");
		bean.setSinr("20");
		Intent refresh = new Intent("fujian.android.intent.action.MobileSignal.radio.refresh");
		refresh.putExtra("idleRadioBean", bean);
		app.sendBroadcast(refresh);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("好", activity.signalQuality);
		// The map's infoWindow is read by reflection and must sit at the marker's position.
		Object window = ReflectionHelpers.getField(activity.baiduMap, "infoWindow");
		assertEquals(activity.locationMarker.getPosition(), ReflectionHelpers.getField(window, "position"));

		float zoom = activity.baiduMap.getMapStatus().zoom;
		activity.findViewById(R.id.btn_zoomin).performClick();
		// Zooming in raises the map's zoom level by one.
		assertEquals(zoom + 1, activity.baiduMap.getMapStatus().zoom, 0.01);

		// A new fix is set before the locate button is pressed; re-centring uses it and also
		// updates the shared longitude.
		location.simulateLocation(fix(26.10, 119.35));
		activity.findViewById(R.id.m_ip).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		LatLng centre = activity.baiduMap.getMapStatus().target;
		assertEquals(26.10, centre.latitude, 1e-9);
		assertEquals(119.35, AppDateApplication.longitude, 1e-9);

		// Both popup taps happen within 500 ms of each other, so the throttle is cleared before
		// each one.
		clickThrottlePassed();
		activity.findViewById(R.id.iv_signal_turntable).performClick();
		clickThrottlePassed();
		activity.findViewById(R.id.iv_signal_curve).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(MapActivity2.turntablePopup.isShowing());
		assertTrue(MapActivity2.curvePopup.isShowing());
		// The blank overlay is shown while the popups are open.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_blank).getVisibility());

		// A second refresh while the dial is open fills in its score.
		app.sendBroadcast(refresh);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("70", ((TextView) MapActivity2.turntablePopup.getContentView().findViewById(R.id.tv_score)).getText().toString());

		// The hidden-layout broadcast closes both popups, nulls their static fields and hides the
		// overlay.
		app.sendBroadcast(new Intent("fujian.android.intent.action.MobileSignal.map.hiddenLayout"));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(MapActivity2.turntablePopup);
		assertNull(MapActivity2.curvePopup);
		assertEquals(View.GONE, activity.findViewById(R.id.ll_blank).getVisibility());

		// the dial's own close button closes it the same way
		clickThrottlePassed();
		activity.findViewById(R.id.iv_signal_turntable).performClick();
		// The dial's own close button, pressed on the reopened popup.
		MapActivity2.turntablePopup.getContentView().findViewById(R.id.iv_off).performClick();
		assertNull(MapActivity2.turntablePopup);
		assertEquals(View.GONE, activity.findViewById(R.id.ll_blank).getVisibility());
	}
}
