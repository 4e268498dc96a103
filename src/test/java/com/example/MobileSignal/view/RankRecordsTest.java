/*
 * Seeds day rows and session rows through ComplaintDao. It checks that RankContinuousActivity
 * lists the days newest first. Tapping a day opens RankOnlineActivity with only that day's
 * sessions. The intent the shadow records is handed to a second built activity, which is how the
 * chosen day reaches the session screen.
 */
package com.example.MobileSignal.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.MobileSignal.bean.RecordBean;
import com.example.MobileSignal.bean.RecordItemBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.fujian.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The rank tab's records: my days, then the sessions of one day. */
@RunWith(RobolectricTestRunner.class)
public class RankRecordsTest {

	@Before
	public void setUp() {
		// Drops the helper left in the static field by an earlier test, so the days seeded below
		// are the only ones.
		DatabaseHelper.instance = null;
	}

	/**
	 * Builds one day row. Only the day key, its length in ms and its report count vary; week,
	 * month and timestamp are the same for every call.
	 */
	private static RecordBean day(String ri, long ms, String reports) {
		RecordBean day = new RecordBean();
		day.setStatRi(ri);
		day.setStatZhou("202446");
		day.setStatYue("202411");
		day.setTime("1731484800000");
		day.setTimeLength(String.valueOf(ms));
		day.setComplainNum(reports);
		return day;
	}

	/**
	 * One session of a day, tied to it by statRi and told apart by appRunId.
	 */
	private static RecordItemBean session(String ri, String run, String reports) {
		RecordItemBean item = new RecordItemBean();
		item.setStatRi(ri);
		item.setAppRunId(run);
		item.setStartTime("1731484800000");
		item.setEndTime("1731488400000");
		item.setComplainNum(reports);
		return item;
	}

	@Test
	public void aDayOpensItsSessions() {
		ComplaintDao dao = new ComplaintDao(RuntimeEnvironment.getApplication());
		// 20241112 has 600000 ms and one report; 20241113 has 5400000 ms and three reports. The
		// later day has sessions a and b, and the earlier day only c.
		dao.insertRecord(day("20241112", 600000, "1"));
		dao.insertRecord(day("20241113", 5400000, "3"));
		dao.insertRecordItem(session("20241113", "a", "2"));
		dao.insertRecordItem(session("20241113", "b", "1"));
		dao.insertRecordItem(session("20241112", "c", "1"));

		RankContinuousActivity days = Robolectric.buildActivity(RankContinuousActivity.class).setup().get();
		ListView list = (ListView) days.findViewById(R.id.lv_records);
		assertEquals(2, list.getAdapter().getCount());
		// Newest day first.
		android.view.View row = list.getAdapter().getView(0, null, list);
		// Row 0 shows 3 reports, which identifies 20241113, so the tap below opens that day.
		assertEquals("3", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
		list.performItemClick(row, 0, 0);

		Intent opened = Shadows.shadowOf(days).getNextStartedActivity();
		assertEquals(RankOnlineActivity.class.getName(), opened.getComponent().getClassName());
		RankOnlineActivity sessions = Robolectric.buildActivity(RankOnlineActivity.class, opened).setup().get();
		ListView items = (ListView) sessions.findViewById(R.id.lv_records);
		// Sessions a and b belong to 20241113, so there are two rows and c is left out. The title
		// shows the day key. The first row shows 2, the report count of session a.
		assertEquals(2, items.getAdapter().getCount());
		assertEquals("20241113", ((TextView) sessions.findViewById(R.id.tv_title)).getText().toString());
		TextView reports = (TextView) items.getAdapter().getView(0, null, items).findViewById(R.id.tv_num);
		assertEquals("2", reports.getText().toString());
	}
}
