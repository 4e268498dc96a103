/*
 * Drives MapActivity under Robolectric in the two modes chosen by the "logoItem" extra. With "1"
 * it acts as a location picker: a map tap puts the coordinates into the location text, and the
 * confirm button hands that text and the point back through static fields of AppDateApplication,
 * converted from BD-09 to GCJ-02, then finishes. With "0" it shows a passed ComplaInfoBean as a
 * marker, converted from GCJ-02 to BD-09, next to its address. Both tests reach private state of
 * the map by reflection and idle the main looper before asserting.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.biz.CoordinateConverter;
import com.example.MobileSignal.biz.CoordinatePair;
import com.example.MobileSignal.fujian.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The location picker of the complaint form, and the map of where a call happened. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

	@Test
	public void tappedPointIsGeocodedAndHandedBackConvertedOnConfirm() {
		Application app = RuntimeEnvironment.getApplication();
		SignalTestSupport.mobileData(app);
		Intent intent = new Intent(app, MapActivity.class).putExtra("logoItem", "1");
		MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();

		// The listener is read from the map's private "clickListener" field so the tap can be
		// fired without touch events; renaming that field breaks this test.
		BaiduMap.OnMapClickListener tap = ReflectionHelpers.getField(activity.baiduMap, "clickListener");
		tap.onMapClick(new LatLng(26.09, 119.31));
		// The location text is updated by posted work, so the looper must be idled before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		String shown = ((TextView) activity.findViewById(R.id.my_location)).getText().toString();
		assertEquals("26.09, 119.31", shown);

		activity.findViewById(R.id.btnLocation).performClick();
		assertEquals(shown, AppDateApplication.statusText);
		// The expected values come from the same converter rather than fixed numbers, so the check
		// holds the activity to a BD-09 to GCJ-02 conversion; the next lines add an absolute
		// bound: 26.09 comes back as about 26.084.
		CoordinatePair gcj = CoordinateConverter.bd09ToGcj02(26.09, 119.31);
		assertEquals(gcj.getLatitude(), AppDateApplication.lastY, 1e-9);
		assertEquals(gcj.getLongitude(), AppDateApplication.lastX, 1e-9);
		assertEquals(26.084, AppDateApplication.lastY, 0.001);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void showsWhereTheCallHappened() {
		Application app = RuntimeEnvironment.getApplication();
		ComplaInfoBean call = new ComplaInfoBean();
		call.setLatitude("26.08");
		call.setLongitude("119.30");
		call.setAddress("福州市鼓楼区");
		Intent intent = new Intent(app, MapActivity.class).putExtra("logoItem", "0").putExtra("info", call);
		MapActivity activity = Robolectric.buildActivity(MapActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();

		CoordinatePair bd = CoordinateConverter.gcj02ToBd09(26.08, 119.30);
		// The call's marker is taken as the newest overlay, and its position must equal the bean's
		// GCJ-02 point (26.08, 119.30) converted to BD-09.
		List<Object> overlays = ReflectionHelpers.getField(activity.baiduMap, "overlays");
		Marker marker = (Marker) overlays.get(overlays.size() - 1);
		assertEquals(bd.getLatitude(), marker.getPosition().latitude, 1e-9);
		assertEquals(bd.getLongitude(), marker.getPosition().longitude, 1e-9);
		assertEquals("福州市鼓楼区", ((TextView) activity.findViewById(R.id.my_location_tow)).getText().toString());
	}
}
