/*
 * Checks that SystemSetActivity's three toggles start on and that one click on each writes its off
 * value into the "config" preferences ("NO", "NOSHOW", "NOT_NOTICE"), with the push toggle also
 * stopping JPush. A second instance reads the saved values at creation and shows them unchecked,
 * and turning push back on there resumes JPush. The second test checks that the settings entries
 * start the retention and push-settings screens, and that the number-change button appears only
 * when the "parameter" preferences hold SMS = "YES" when the screen is created.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ToggleButton;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.PushMessageSetUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings job: the GPS prompt, update check and push switches are saved and read back. */
@RunWith(RobolectricTestRunner.class)
public class SettingsSystemTest {

	@Test
	public void switchesAreSavedAndReadBack() {
		SystemSetActivity settings = Robolectric.setupActivity(SystemSetActivity.class);
		ToggleButton gps = (ToggleButton) settings.findViewById(R.id.mTogBtn);
		ToggleButton version = (ToggleButton) settings.findViewById(R.id.mTogBtn_version);
		ToggleButton push = (ToggleButton) settings.findViewById(R.id.mTogBtn_msg_all);
		assertTrue(gps.isChecked() && version.isChecked() && push.isChecked());
		gps.performClick();
		version.performClick();
		push.performClick();
		SharedPreferences config = settings.getSharedPreferences("config", Context.MODE_PRIVATE);
		assertEquals("NO", config.getString("setGPSshow", ""));
		assertEquals("NOSHOW", config.getString("versionShow", ""));
		assertEquals("NOT_NOTICE", config.getString("message_main_btn", ""));
		// The push toggle acts on the JPush SDK itself, not only on the stored flag.
		assertTrue(JPushInterface.isPushStopped(settings));

		// A new instance must restore every toggle from the preferences written above.
		SystemSetActivity again = Robolectric.setupActivity(SystemSetActivity.class);
		assertFalse(((ToggleButton) again.findViewById(R.id.mTogBtn)).isChecked());
		assertFalse(((ToggleButton) again.findViewById(R.id.mTogBtn_version)).isChecked());
		((ToggleButton) again.findViewById(R.id.mTogBtn_msg_all)).performClick();
		assertFalse(JPushInterface.isPushStopped(again));
	}

	@Test
	public void numberChangeShowsOnlyWithSmsAndEntriesOpen() {
		SystemSetActivity settings = Robolectric.setupActivity(SystemSetActivity.class);
		// Without the SMS flag the number-change entry stays hidden.
		assertEquals(View.GONE, settings.findViewById(R.id.bt_modify_number).getVisibility());
		settings.findViewById(R.id.bt_data_cleaning).performClick();
		assertEquals(DataCleanSetActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.bt_dataReport_cleaning).performClick();
		assertEquals(DataReportCleanSetActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		settings.findViewById(R.id.bt_push_message).performClick();
		assertEquals(PushMessageSetUpActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		// commit() writes synchronously, so the next activity sees the flag during its setup.
		settings.getSharedPreferences("parameter", Context.MODE_PRIVATE).edit().putString("SMS", "YES").commit();
		SystemSetActivity withSms = Robolectric.setupActivity(SystemSetActivity.class);
		assertEquals(View.VISIBLE, withSms.findViewById(R.id.bt_modify_number).getVisibility());
	}
}
