/*
 * Starts stub servers for the operator API, whose port becomes base URL 0 in UrlConfig, and for
 * the phone-number lookup, then drives number registration without SMS. InputPhoneActivity saves a
 * valid number to the "config" preferences, writes one basic-info row, opens MainActivity and
 * starts SignalService, while the lookup and operator replies fill region, carrier and
 * collection-cycle keys asynchronously. An empty or malformed number only raises a toast. The last
 * test calls SetPhoneActivity.queryPhoneCarrier directly for a known and an unknown number;
 * tearDown stops both servers so each test starts fresh ones.
 */
package com.example.MobileSignal;

import static com.example.MobileSignal.WelcomeActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.net.UrlConfig;
import com.example.MobileSignal.service.SignalService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.OperatorServer;
import stubs.server.PhoneLookupServer;

/** Registering the phone number without SMS (InputPhoneActivity) and the region lookup. */
@RunWith(RobolectricTestRunner.class)
public class PhoneRegistrationTest {

	final Application app = RuntimeEnvironment.getApplication();
	SharedPreferences config;

	@Before
	public void setUp() throws Exception {
		// Forces a new database helper for this test's application rather than one left by an
		// earlier test.
		DatabaseHelper.instance = null;
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Port 0 lets the stub take a free port, and the returned port builds the base URL.
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + OperatorServer.start(0) + "/");
		PhoneLookupServer.route(PhoneLookupServer.start(0));
		config = app.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	@After
	public void tearDown() {
		PhoneLookupServer.stop();
		OperatorServer.stop();
	}

	/** Types the number into the focused field and taps the button, past the click throttle. */
	InputPhoneActivity submit(InputPhoneActivity activity, String phone) throws InterruptedException {
		Thread.sleep(510);
		EditText field = (EditText) activity.findViewById(R.id.setphone_et_phone);
		field.requestFocus();
		shadowOf(activity).setCurrentFocus(field);
		field.setText(phone);
		activity.findViewById(R.id.setphone_bt_sure).performClick();
		return activity;
	}

	@Test
	public void aValidNumberIsStoredUploadedLookedUpAndOpensTheMainWindow() throws Exception {
		InputPhoneActivity activity = submit(Robolectric.buildActivity(InputPhoneActivity.class).setup().get(), "13905910001");
		assertEquals("13905910001", config.getString("phone", ""));
		assertEquals(1, new ComplaintDao(app).getAllBasicInfo().size());
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		String started = "";
		// Drains every started-service intent, collecting short class names, so SignalService is
		// found whatever order the services were started in.
		for (android.content.Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) started += i.getComponent().getShortClassName() + " ";
		assertEquals(true, started.contains(SignalService.class.getSimpleName()));
		// The lookup and operator replies arrive after the click returns, so the test polls until
		// both the "YES" flag and a positive collection cycle are stored.
		waitFor(() -> "YES".equals(config.getString("juheBelong", "")) && config.getLong("radioCollectCycleOnline", 0) > 0);
		assertEquals("福州", config.getString("juhecity", ""));
		assertEquals("中国移动", config.getString("juhecompany", ""));
		assertEquals(15000L, config.getLong("radioCollectCycleOnline", 0));
	}

	@Test
	public void anEmptyOrMalformedNumberIsRefused() throws Exception {
		InputPhoneActivity activity = submit(Robolectric.buildActivity(InputPhoneActivity.class).setup().get(), "");
		assertEquals("电话号码不能为空", ShadowToast.getTextOfLatestToast());
		// The first number starts with 2 and the second has only 10 digits; each must give the
		// same toast, and the number is used as the assertion message to show which one failed.
		for (String bad : new String[] {"23905910001", "1390591000"}) {
			submit(activity, bad);
			assertEquals(bad, "请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
		}
		// None of the three attempts may store a number or open a screen.
		assertEquals("", config.getString("phone", ""));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void theLookupStoresRegionAndCarrierOrMarksAnUnknownNumber() {
		SetPhoneActivity activity = Robolectric.buildActivity(SetPhoneActivity.class).setup().get();
		// Each field of the stub's answer is stored under its own "juhe" key.
		activity.queryPhoneCarrier("18905950002");
		assertEquals("YES", config.getString("juheBelong", ""));
		assertEquals("福建", config.getString("juheprovince", ""));
		assertEquals("泉州", config.getString("juhecity", ""));
		assertEquals("0595", config.getString("juheareacode", ""));
		assertEquals("362000", config.getString("juhezip", ""));
		assertEquals("中国电信", config.getString("juhecompany", ""));

		// A number the stub has no entry for is marked "NO" in the same key.
		activity.queryPhoneCarrier("13711112222");
		assertEquals("NO", config.getString("juheBelong", ""));
	}
}
