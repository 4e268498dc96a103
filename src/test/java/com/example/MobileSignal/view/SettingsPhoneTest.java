/*
 * Runs the change-number screen against a local SMS gateway on loopback. Asking for a code makes
 * the app send one text. A wrong code is refused. The code found in that text saves the new
 * number, closes the screen and broadcasts the base-report timer action. startGateway passes the
 * gateway's address through the sms.url system property and grants READ_PHONE_STATE. stopGateway
 * stops the gateway and clears the property.
 */
package com.example.MobileSignal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.fujian.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.SmsGateway;

/** Settings job: the phone number is changed after the code sent by SMS is entered. */
@RunWith(RobolectricTestRunner.class)
public class SettingsPhoneTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startGateway() throws Exception {
		// Drops the helper an earlier test left in the static field.
		DatabaseHelper.instance = null;
		// The gateway is started on port 0 with two fixed strings, and its returned port is
		// written into sms.url.
		System.setProperty("sms.url", "http://127.0.0.1:" + SmsGateway.start(0, "mobilesignal", "mobilesignal-secret") + "/");
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
	}

	@After
	public void stopGateway() {
		SmsGateway.stop();
		System.clearProperty("sms.url");
	}

	@Test
	public void numberIsChangedWithTheTextedCode() throws Exception {
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("phone", "13800000000").commit();
		UpdateMobileNumberActivity screen = Robolectric.setupActivity(UpdateMobileNumberActivity.class);
		EditText phone = (EditText) screen.findViewById(R.id.et_new_phone);
		EditText code = (EditText) screen.findViewById(R.id.et_yanzhengma);
		phone.setText("13912345678");
		phone.requestFocus();
		screen.findViewById(R.id.tv_new_verification_code).performClick();
		assertEquals(1, SmsGateway.sent().size());
		// The code is taken as the first run of four digits in the one text sent.
		Matcher texted = Pattern.compile("\\d{4}").matcher(SmsGateway.sent().get(0).text);
		assertTrue(texted.find());

		// A code certain to be wrong: 1111 when the real one is 0000, otherwise 0000.
		code.setText("0000".equals(texted.group()) ? "1111" : "0000");
		Thread.sleep(600);
		screen.findViewById(R.id.btn_save).performClick();
		assertEquals("电话号码和验证码不匹配", ShadowToast.getTextOfLatestToast());

		// The real code with the same number saves, so the toast, the stored phone and the
		// finishing screen all change together.
		code.setText(texted.group());
		Thread.sleep(600);
		screen.findViewById(R.id.btn_save).performClick();
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertEquals("13912345678", app.getSharedPreferences("config", Context.MODE_PRIVATE).getString("phone", ""));
		assertTrue(screen.isFinishing());
		// The expected action is prefixed with the name from the parameter preferences, or jiangsu
		// when none is stored. The loop passes if any broadcast sent by the app carries that
		// prefixed action.
		String prefix = app.getSharedPreferences("parameter", Context.MODE_PRIVATE).getString("name", "jiangsu");
		boolean reported = false;
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			reported |= (prefix + "android.intent.action.setBaseReportedTimer").equals(sent.getAction());
		}
		assertTrue(reported);
	}
}
