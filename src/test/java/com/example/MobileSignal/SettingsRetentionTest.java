/*
 * Opens the two data-retention screens and checks that their day fields are pulled into 1..30 as
 * text is set, that the save button writes the values as ints into the "config" preferences with a
 * toast, and that a later visit shows what was saved. DataCleanSetActivity holds traffic days
 * (default 1) and call days (default 3); DataReportCleanSetActivity holds complaint days (default
 * 3), refuses empty input and shows a format error for a number too long to parse.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.example.MobileSignal.fujian.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Settings job: how long traffic, call and complaint data are kept (1 to 30 days). */
@RunWith(RobolectricTestRunner.class)
public class SettingsRetentionTest {

	private SharedPreferences config(Context context) {
		return context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	@Test
	public void trafficAndCallDaysAreClampedAndSaved() {
		DataCleanSetActivity activity = Robolectric.setupActivity(DataCleanSetActivity.class);
		EditText traffic = (EditText) activity.findViewById(R.id.tv_traffic_save_time);
		EditText call = (EditText) activity.findViewById(R.id.tv_call_save_time);
		assertEquals("1", traffic.getText().toString());
		assertEquals("3", call.getText().toString());

		// Clamping happens as the text is set, before any save: 45 becomes 30 and 0 becomes 1.
		traffic.setText("45");
		call.setText("0");
		assertEquals("30", traffic.getText().toString());
		assertEquals("1", call.getText().toString());
		activity.findViewById(R.id.bt_dataclean_save).performClick();

		assertEquals(30, config(activity).getInt("trafficSaveTime", -1));
		assertEquals(1, config(activity).getInt("callSaveTime", -1));
		assertEquals("设置保存成功", ShadowToast.getTextOfLatestToast());
		// a second visit shows what was saved
		DataCleanSetActivity again = Robolectric.setupActivity(DataCleanSetActivity.class);
		assertEquals("30", ((EditText) again.findViewById(R.id.tv_traffic_save_time)).getText().toString());
	}

	@Test
	public void complaintDaysAreClampedSavedAndEmptyIsRefused() {
		DataReportCleanSetActivity activity = Robolectric.setupActivity(DataReportCleanSetActivity.class);
		EditText days = (EditText) activity.findViewById(R.id.tv_report_save_time);
		assertEquals("3", days.getText().toString());

		// Empty input is refused with a toast and writes no key at all.
		days.setText("");
		activity.findViewById(R.id.bt_dataclean_save).performClick();
		assertEquals("数据保存时间不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(config(activity).contains("complainSaveTime"));

		days.setText("31");
		assertEquals("30", days.getText().toString());
		activity.findViewById(R.id.bt_dataclean_save).performClick();
		assertEquals(30, config(activity).getInt("complainSaveTime", -1));
		// Eleven digits exceed the int range, so the text is not clamped and the save shows the
		// format toast, leaving the stored 30 unchanged.
		days.setText("99999999999");
		activity.findViewById(R.id.bt_dataclean_save).performClick();
		assertEquals("数据保存时间格式不正确", ShadowToast.getTextOfLatestToast());
		assertEquals(30, config(activity).getInt("complainSaveTime", -1));

		// The back button only finishes the screen.
		activity.findViewById(R.id.bt_dataclean_back).performClick();
		assertEquals(true, activity.isFinishing());
	}
}
