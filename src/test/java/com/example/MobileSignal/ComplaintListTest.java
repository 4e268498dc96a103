/*
 * Exercises the complaint list (ComplaintsNewActivity) over rows written straight to the database
 * through ComplaintDao. It covers the first page and total, the load-more button, opening a
 * detail, pull to refresh, the back-to-top button, and the time, signal, business-type and
 * progress filters. setUp drops the cached DatabaseHelper and resets the static filters and page
 * size, since those statics would otherwise carry earlier values into the next activity. Each row
 * uses one millisecond value as its call id, start time and submit time, which the tests use to
 * order rows and tell them apart.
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
import com.example.MobileSignal.view.DetailedInfoComplainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/** The Complaint tab: list, paging, refresh, back to top and filters (ComplaintsNewActivity). */
@RunWith(RobolectricTestRunner.class)
public class ComplaintListTest {

	private ComplaintDao dao;
	/**
	 * One timestamp per test, so every row offset from it has a known age.
	 */
	private final long now = System.currentTimeMillis();

	@Before
	public void setUp() {
		// Forces a fresh helper for this test's database.
		DatabaseHelper.instance = null;
		dao = new ComplaintDao(RuntimeEnvironment.getApplication());
		ComplaintsNewActivity.timeFilter = 0;
		ComplaintsNewActivity.problemFilter = 0;
		ComplaintsNewActivity.progressFilter = 0;
		ComplaintsNewActivity.signalFilter = 0;
		ComplaintsNewActivity.trafficFilter = 0;
		ComplaintsNewActivity.dataFilter = 0;
		// 40 rows per page, matching the counts asserted below.
		ComplaintsNewActivity.pageSize = 40;
	}

	/**
	 * Every row is stored with complaint status 2 and the same problem type; only quality, data
	 * type and processing status vary.
	 */
	private void complaint(long callId, String quality, String dataType, String proStatus) {
		ComplaInfoBean bean = new ComplaInfoBean();
		bean.setCallId(String.valueOf(callId));
		bean.setStartTime(String.valueOf(callId));
		bean.setCallQuality(quality);
		bean.setComDataType(dataType);
		bean.setProStatus(proStatus);
		bean.setComplaintStatus("2");
		bean.setProblemType("信号不好");
		bean.setSubTime(callId);
		dao.insertComplaint(bean);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void listsNewestFortyWithTheTotalAndLoadsFortyMore() {
		for (int i = 0; i < 45; i++) {
			// Rows run from 45 minutes ago to 1 minute ago, and the newest, now minus 60000, must
			// come first.
			complaint(now - 60000L * (45 - i), "好", "1", "0");
		}
		ComplaintsNewActivity activity = Robolectric.buildActivity(ComplaintsNewActivity.class).setup().get();
		assertEquals(40, activity.adapter.getCount());
		assertEquals(String.valueOf(now - 60000L), activity.complaints.get(0).getCallId());
		assertEquals("总共：45条", activity.totalCountView.getText().toString());
		assertEquals(View.VISIBLE, activity.loadMoreButton.getVisibility());

		// Running the AsyncTask inline, instead of on its executor, lets the reload finish within
		// the idle calls that follow.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // the reload task runs on this thread
		activity.loadMoreButton.performClick();
		// Advances the looper clock by one second so that delayed posts from the click also run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		idle();
		assertEquals(45, activity.adapter.getCount());
		// All 45 rows are loaded, so the button hides.
		assertEquals(View.GONE, activity.loadMoreButton.getVisibility());
	}

	@Test
	public void tappingAComplaintOpensItsDetail() throws Exception {
		complaint(now - 1000, "好", "1", "0");
		complaint(now, "很差", "1", "0");
		ComplaintsNewActivity activity = Robolectric.buildActivity(ComplaintsNewActivity.class).setup().get();
		// A real sleep is used because the tap guard measures real time, which the looper clock
		// does not move.
		Thread.sleep(450); // taps closer than 400 ms to the last are dropped
		// With the newest row listed first, position 1 is expected to open the newest row, so list
		// positions run one ahead of data indexes.
		activity.listView.performItemClick(null, 1, 1);

		Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(DetailedInfoComplainActivity.class.getName(), open.getComponent().getClassName());
		assertEquals(String.valueOf(now), ((ComplaInfoBean) open.getSerializableExtra("comInfo")).getCallId());
	}

	@Test
	public void pullingTheListDownReloadsIt() {
		complaint(now - 1000, "好", "1", "0");
		ComplaintsNewActivity activity = Robolectric.buildActivity(ComplaintsNewActivity.class).setup().get();
		// Inserted after the list has loaded, so only a reload can show it.
		complaint(now, "很差", "1", "0");

		long t = SystemClock.uptimeMillis();
		// Presses at y 10, moves down in 40-pixel steps to 1200 while idling after each step so
		// the pull header can react, then releases.
		activity.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 40; y <= 1200; y += 40) {
			activity.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
			idle();
		}
		activity.listView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
		idle();

		// Two rows and a total of 2 mean the release triggered a reload.
		assertEquals(2, activity.adapter.getCount());
		assertEquals("总共：2条", activity.totalCountView.getText().toString());
	}

	@Test
	public void backToTopAppearsOnceScrolledDownAndScrollsUp() {
		for (int i = 0; i < 30; i++) {
			complaint(now - 60000L * i, "好", "1", "0");
		}
		ComplaintsNewActivity activity = Robolectric.buildActivity(ComplaintsNewActivity.class).setup().get();
		assertEquals(View.GONE, activity.backTopButton.getVisibility());
		// Jumping to row 20 of 30 scrolls far enough for the button to appear.
		activity.listView.setSelection(20);
		idle();
		assertEquals(View.VISIBLE, activity.backTopButton.getVisibility());

		activity.backTopButton.performClick();
		idle();
		// The click returns the list to the first row and hides the button again.
		assertEquals(0, activity.listView.getFirstVisiblePosition());
		assertEquals(View.GONE, activity.backTopButton.getVisibility());
	}

	@Test
	public void timeSignalAndBusinessTypeFiltersCombine() {
		complaint(now - 1000, "好", "1", "0");
		complaint(now - 2000, "好", "2", "0");
		complaint(now - 3000, "很差", "1", "0");
		// Three days old, so outside the one-day window.
		complaint(now - 3 * 86400000L, "好", "1", "0");
		ComplaintsNewActivity activity = Robolectric.buildActivity(ComplaintsNewActivity.class).setup().get();

		// Each filter header is clicked to open its options before an option is chosen.
		activity.findViewById(com.example.MobileSignal.fujian.R.id.time_linear_com).performClick();
		activity.timeOneDay.performClick();
		activity.findViewById(com.example.MobileSignal.fujian.R.id.ll_quality_com).performClick();
		activity.signalGood.performClick();
		activity.findViewById(com.example.MobileSignal.fujian.R.id.ll_data_traffic_com).performClick();
		activity.trafficCall.performClick();
		idle();

		// Of the four rows, only the recent one with quality 好 and data type 1 passes all three
		// filters.
		assertEquals(1, activity.adapter.getCount());
		assertEquals(String.valueOf(now - 1000), activity.complaints.get(0).getCallId());
		assertEquals("总共：1条", activity.totalCountView.getText().toString());
	}

	@Test
	public void progressFilterSelectsByProcessingState() {
		complaint(now - 1000, "好", "1", "0");
		// Processing states are 0, 4 and 3, and the second progress option is expected to pick 4.
		complaint(now - 2000, "好", "1", "4");
		complaint(now - 3000, "好", "1", "3");
		ComplaintsNewActivity activity = Robolectric.buildActivity(ComplaintsNewActivity.class).setup().get();

		activity.findViewById(com.example.MobileSignal.fujian.R.id.signal_linear).performClick();
		activity.progressOption2.performClick();
		idle();

		assertEquals(1, activity.adapter.getCount());
		assertEquals("4", activity.complaints.get(0).getProStatus());
		// The state label shows the text of the chosen option.
		assertEquals("处理中", activity.stateView.getText().toString());
	}
}
