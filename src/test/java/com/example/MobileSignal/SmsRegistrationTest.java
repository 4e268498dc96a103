/*
 * Starts stub servers for the operator API, the phone lookup and an SMS gateway, the last reached
 * through the "sms.url" system property, then builds SetPhoneActivity. Requesting a code sends one
 * SMS, stores the code, a send count and a send time in the "config" preferences, and hides the
 * button behind a 60-second countdown; typing the stored code shows the confirm button, and
 * confirming saves the number and opens MainActivity. The second test seeds the preferences
 * directly to check a number or code mismatch and the five-minute expiry; the third calls
 * sendVerificationCode directly to check refusals. tearDown stops all three servers.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.net.UrlConfig;

import java.time.Duration;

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
import stubs.server.SmsGateway;

/** Registering the phone number with an SMS code (SetPhoneActivity and biz.SmsClient). */
@RunWith(RobolectricTestRunner.class)
public class SmsRegistrationTest {

	final Application app = RuntimeEnvironment.getApplication();
	SharedPreferences config;
	SetPhoneActivity activity;

	@Before
	public void setUp() throws Exception {
		// Forces a new database helper for this test's application rather than one left by an
		// earlier test.
		DatabaseHelper.instance = null;
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + OperatorServer.start(0) + "/");
		PhoneLookupServer.route(PhoneLookupServer.start(0));
		// The gateway's returned port builds the URL the SMS client reads from the system
		// property.
		System.setProperty("sms.url", "http://127.0.0.1:" + SmsGateway.start(0, "mobilesignal", "mobilesignal-secret") + "/");
		config = app.getSharedPreferences("config", Context.MODE_PRIVATE);
		// The activity is built only after the servers and URLs are in place.
		activity = Robolectric.buildActivity(SetPhoneActivity.class).setup().get();
	}

	@After
	public void tearDown() {
		SmsGateway.stop();
		PhoneLookupServer.stop();
		OperatorServer.stop();
	}

	/** Types into a field as the user does (focused) and taps a view, past the click throttle. */
	void type(int field, String text) {
		EditText view = (EditText) activity.findViewById(field);
		view.requestFocus();
		shadowOf(activity).setCurrentFocus(view);
		view.setText(text);
	}

	void tap(int id) throws InterruptedException {
		Thread.sleep(510);
		activity.findViewById(id).performClick();
	}

	@Test
	public void theCodeSentBySmsRegistersTheNumber() throws Exception {
		type(R.id.setphone_et_phone, "13905920003");
		tap(R.id.verification_code_btn);
		assertEquals(1, SmsGateway.sent().size());
		// The code is generated by the app, so it is read back from the preferences to build the
		// expected SMS text and to type it in later.
		String code = config.getString("CAPTCHA_CODE", "");
		assertEquals("【沃感知】您的验证码是" + code + "，5分钟内有效。", SmsGateway.sent().get(0).text);
		assertEquals(1, config.getInt("CAPTCHA_CODE_COUNT", 0));
		assertEquals(View.GONE, activity.findViewById(R.id.verification_code_btn).getVisibility());
		// idleFor advances Robolectric's clock, so one second of countdown runs at once and shows
		// 59 s left.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals("(59s)", ((TextView) activity.findViewById(R.id.tv_countdown_time)).getText().toString());
		// The countdown ends at 0 and gives the button back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		assertEquals("(0s)", ((TextView) activity.findViewById(R.id.tv_countdown_time)).getText().toString());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.verification_code_btn).getVisibility());

		// The confirm button stays hidden until a code has been typed.
		assertEquals(View.GONE, activity.findViewById(R.id.bt_sure).getVisibility());
		type(R.id.verification_code_et, code);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_sure).getVisibility());
		tap(R.id.bt_sure);
		assertEquals("13905920003", config.getString("phone", ""));
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theCodeMustMatchTheNumberAndBeAtMostFiveMinutesOld() throws Exception {
		// Seeds a code sent for ...0003 four minutes ago, inside the five-minute window, so the
		// next two refusals come from the mismatch alone: first the wrong number, then the wrong
		// code.
		config.edit().putString("tempPhone", "13905920003").putString("CAPTCHA_CODE", "4321")
				.putLong("CAPTCHA_CODE_TIME", System.currentTimeMillis() - 4 * 60 * 1000).commit();
		type(R.id.setphone_et_phone, "13905920004");
		type(R.id.verification_code_et, "4321");
		tap(R.id.bt_sure);
		assertEquals("电话号码和验证码不匹配", ShadowToast.getTextOfLatestToast());
		type(R.id.setphone_et_phone, "13905920003");
		type(R.id.verification_code_et, "1234");
		tap(R.id.bt_sure);
		assertEquals("电话号码和验证码不匹配", ShadowToast.getTextOfLatestToast());

		// Five minutes and one second ago is past the window, so even the right number and code
		// are refused as expired.
		config.edit().putLong("CAPTCHA_CODE_TIME", System.currentTimeMillis() - 5 * 60 * 1000 - 1000).commit();
		type(R.id.verification_code_et, "4321");
		tap(R.id.bt_sure);
		assertEquals("验证码失效，请重新获取", ShadowToast.getTextOfLatestToast());
		// None of the refused attempts may store the number.
		assertEquals("", config.getString("phone", ""));
	}

	@Test
	public void theGatewaysRefusalsAreShownAndTheSendCountIsReset() throws Exception {
		// A 10-digit number is refused before any send, and the button stays visible.
		activity.sendVerificationCode("1390592000");
		assertEquals("请输入正确的电话号码", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.verification_code_btn).getVisibility());

		// A second request right after the first is refused, and the count stays at 1.
		activity.sendVerificationCode("13905920005");
		activity.sendVerificationCode("13905920005");
		assertEquals("请稍后再次获取", ShadowToast.getTextOfLatestToast());
		assertEquals(1, config.getInt("CAPTCHA_CODE_COUNT", 0));

		// With the count at 7 the request is refused for an hour and the count is reset to 0;
		// across the whole test only one SMS reaches the gateway.
		config.edit().putInt("CAPTCHA_CODE_COUNT", 7).commit();
		activity.sendVerificationCode("13905920005");
		assertEquals("请1小时后再次获取", ShadowToast.getTextOfLatestToast());
		assertEquals(0, config.getInt("CAPTCHA_CODE_COUNT", -1));
		assertTrue(SmsGateway.sent().size() == 1);
	}
}
