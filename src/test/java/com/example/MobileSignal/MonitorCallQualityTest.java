/*
 * Seeds call records through ComplaintDao, opens MonitorActivity and checks the call-quality list
 * of its first page: filtering by signal and time, reloading by pulling the list down, deleting
 * selected records in edit mode, and which screen a tapped record opens. The fragment's filter
 * state is held in static fields and the database helper is a static singleton, so setUp clears
 * both before each test, or a filter or helper from an earlier test would carry over. The fragment
 * is found by the tag the ViewPager's pager adapter gives page 0.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.DetailedInfoCallActivity;
import com.example.MobileSignal.view.MonitorActivity;
import com.example.MobileSignal.view.NEWProblemTypeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The monitor tab's call-quality page (ComplaintFragment in MonitorActivity). */
@RunWith(RobolectricTestRunner.class)
public class MonitorCallQualityTest {

	private ComplaintDao dao;
	/**
	 * Taken once per test so the call ids built from it are distinct and can be matched in
	 * assertions.
	 */
	private final long now = System.currentTimeMillis();

	@Before
	public void setUp() {
		// Dropping the singleton makes the DAO open the database of this test's application
		// instead of a helper kept from an earlier test.
		DatabaseHelper.instance = null;
		dao = new ComplaintDao(RuntimeEnvironment.getApplication());
		ComplaintFragment.timeIndex = 0;
		ComplaintFragment.signalIndex = 0;
		ComplaintFragment.qualityFilter = "";
		ComplaintFragment.startTime = 0;
	}

	/**
	 * The call id doubles as the start time and the call ends 30 s later; quality is the label the
	 * signal filter matches, and comStatus decides what a tap opens ("1" the detail screen, "0"
	 * the complaint form).
	 */
	private void record(long callId, String quality, String comStatus) {
		ComplaInfoBean bean = new ComplaInfoBean();
		bean.setCallId(String.valueOf(callId));
		bean.setStartTime(String.valueOf(callId));
		bean.setEndTime(String.valueOf(callId + 30000));
		bean.setCallQuality(quality);
		bean.setComDataType("1");
		bean.setComStatus(comStatus);
		bean.setProStatus("2");
		bean.setComplaintStatus("1");
		dao.insertComplaint(bean);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ComplaintFragment open() {
		MonitorActivity activity = Robolectric.buildActivity(MonitorActivity.class).setup().get();
		idle();
		// "android:switcher:<viewPager id>:<position>" is the tag FragmentPagerAdapter gives each
		// page, so position 0 is the call-quality fragment.
		return (ComplaintFragment) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vp_monitor + ":0");
	}

	private static void tap(ComplaintFragment fragment, int position) throws Exception {
		Thread.sleep(450); // taps closer than 400 ms to the last are dropped
		// The view position is passed as both position and id; position 0 is taken by the list's
		// header, so in the last test 1 is the newest record and 2 the next, as the form's call id
		// check confirms.
		fragment.listView.performItemClick(fragment.listView.getChildAt(position), position, position);
	}

	@Test
	public void recordsAreListedAndFilteredBySignal() {
		record(now - 1000, "好", "1");
		record(now - 2000, "很差", "1");
		record(now - 3000, "好", "1");
		ComplaintFragment fragment = open();
		assertEquals(3, fragment.adapter.getCount());
		assertEquals("总共：3条", fragment.sumText.getText().toString());

		// Each filter is a header that opens a menu and a choice in it; the reload is posted,
		// hence the idle before counting, and only the "很差" record remains.
		fragment.signalSortLayout.performClick();
		fragment.signalVeryPoorText.performClick();
		idle();
		assertEquals(1, fragment.adapter.getCount());
		assertEquals(String.valueOf(now - 2000), fragment.displayedComplaints.get(0).getCallId());

		// The time filter is set to all before the signal filter changes, so the count reflects
		// the signal choice alone: the two "好" records.
		fragment.timeSortLayout.performClick();
		fragment.timeAllText.performClick();
		fragment.signalSortLayout.performClick();
		fragment.signalGoodText.performClick();
		idle();
		assertEquals(2, fragment.adapter.getCount());
	}

	@Test
	public void pullingTheListDownReloadsIt() {
		record(now - 1000, "好", "1");
		ComplaintFragment fragment = open();
		// This record is written after the list was loaded, so the count can only reach 2 through
		// a reload.
		record(now, "好", "1");

		long t = SystemClock.uptimeMillis();
		// A drag from y 10 to 1200 in 40-pixel steps, idling after each so the header's posted
		// updates run; the release past the threshold starts the reload.
		fragment.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 40; y <= 1200; y += 40) {
			fragment.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
			idle();
		}
		fragment.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
		idle();
		assertEquals(2, fragment.adapter.getCount());
	}

	@Test
	public void selectedRecordsAreDeleted() {
		record(now - 1000, "好", "1");
		record(now - 2000, "一般", "1");
		ComplaintFragment fragment = open();

		// editButton is a static field of MonitorActivity; tapping it enters edit mode, which
		// shows the delete bar and relabels the button "完成".
		MonitorActivity.editButton.performClick();
		assertEquals(View.VISIBLE, fragment.deleteBar.getVisibility());
		assertEquals("完成", MonitorActivity.editButton.getText().toString());
		fragment.selectAllButton.performClick();
		fragment.deleteButton.performClick();
		// Only the dialog's confirm button deletes; the checks then cover both the adapter and the
		// stored rows, and that edit mode was left.
		fragment.deleteDialog.findViewById(R.id.exit_complaints_dialog_sure).performClick();
		idle();

		assertEquals(0, fragment.adapter.getCount());
		assertEquals(0, dao.getValidComplaints().size());
		assertEquals(View.GONE, fragment.deleteBar.getVisibility());
	}

	@Test
	public void recordOpensItsDetailOrTheFilledForm() throws Exception {
		record(now - 1000, "好", "1");
		record(now - 2000, "很差", "0");
		ComplaintFragment fragment = open();

		// The older record at position 2 has comStatus "0", so it opens the form with the bean
		// under "comInfo" instead of the detail screen.
		tap(fragment, 1);
		Intent detail = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(DetailedInfoCallActivity.class.getName(), detail.getComponent().getClassName());

		tap(fragment, 2);
		Intent form = shadowOf(fragment.getActivity()).getNextStartedActivity();
		assertEquals(NEWProblemTypeActivity.class.getName(), form.getComponent().getClassName());
		assertEquals(String.valueOf(now - 2000), ((ComplaInfoBean) form.getSerializableExtra("comInfo")).getCallId());
	}
}
