/*
 * Drives the data-traffic page on the second tab of MonitorActivity through its views, against the
 * app's local complaint database. setUp resets the static database helper and the fragment's
 * static filters, so each test starts with no filters. report() inserts a row, open() builds the
 * activity, switches to tab two and takes the fragment from the pager adapter, and text() and
 * click() act on the fragment's root view. Rows must be inserted before open() unless a refresh is
 * triggered afterwards. click() idles the main looper after each click so that posted work has run
 * before the next assertion.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.biz.RefreshListView;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.service.TrafficFragmentService;
import com.example.MobileSignal.service.TrafficService;
import com.example.MobileSignal.view.DetailedInfoCallActivity;
import com.example.MobileSignal.view.MonitorActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** The monitor tab's data-traffic page. */
@RunWith(RobolectricTestRunner.class)
public class TrafficPageTest {

	private ComplaintDao dao;
	private MonitorActivity monitor;
	private TrafficFragment page;

	@Before
	public void setUp() {
		// Static fields keep their values from one test to the next, so the helper instance and
		// every filter field are reset here.
		DatabaseHelper.instance = null;
		TrafficFragment.timeRange = 0;
		TrafficFragment.qualityLevel = 0;
		TrafficFragment.startTime = 0L;
		TrafficFragment.searchKeyword = "";
		dao = new ComplaintDao(RuntimeEnvironment.getApplication());
	}

	private void report(long hoursAgo, String quality) {
		// The report's time is hoursAgo hours before now; for example, 50 hours is 180,000,000 ms
		// earlier. The same value serves as both call id and start time.
		long time = System.currentTimeMillis() - hoursAgo * 3600000L;
		ComplaInfoBean bean = new ComplaInfoBean();
		bean.setCallId(String.valueOf(time));
		bean.setStartTime(String.valueOf(time));
		// Every field except time and quality is fixed, so the filters below can only separate
		// rows by age and quality.
		bean.setComDataType("2");
		bean.setComplaintStatus("1");
		bean.setProStatus("2");
		bean.setCallQuality(quality);
		bean.setTrafficPeak("120");
		bean.setTrafficAvg("110");
		bean.setTrafficSum("330");
		bean.setDuration("3");
		bean.setAddress("");
		dao.insertComplaint(bean);
	}

	private void open() {
		monitor = Robolectric.buildActivity(MonitorActivity.class).setup().get();
		MonitorActivity.tabTwo.performClick();
		idle();
		// The traffic page is item 1 of the pager adapter.
		page = (TrafficFragment) ((com.example.MobileSignal.view.FragmentListPagerAdapter) ((ViewPager) monitor
				.findViewById(R.id.vp_monitor)).getAdapter()).getItem(1);
	}

	private static void idle() {
		// Runs the tasks queued on the main looper without moving the clock.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	private String text(int id) {
		return ((TextView) page.rootView.findViewById(id)).getText().toString();
	}

	private void click(int id) {
		page.rootView.findViewById(id).performClick();
		idle();
	}

	@Test
	public void reportsAreListedFilteredRefreshedOpenedAndDeleted() throws Exception {
		report(2, "很差");
		report(50, "好");
		report(240, "一般");
		open();
		// The three reports are 2, 50 and 240 hours old, and the total counts all three.
		assertEquals("总共：3条", text(R.id.tv_sum_traffic));

		click(R.id.ll_traffic_time);
		page.timePopupView.findViewById(R.id.tv_recently_a_day).performClick();
		idle();
		// Only the 2-hour-old report lies within the last day.
		assertEquals(1, page.trafficList.size());
		click(R.id.ll_traffic_time);
		page.timePopupView.findViewById(R.id.tv_time_all).performClick();
		click(R.id.traffic_quality_linear);
		page.qualityPopupView.findViewById(R.id.tv_signal_good).performClick();
		idle();
		// The quality filter keeps only the 50-hour-old report rated 好.
		assertEquals(1, page.trafficList.size());
		assertEquals("好", page.trafficList.get(0).getCallQuality());
		click(R.id.traffic_quality_linear);
		page.qualityPopupView.findViewById(R.id.tv_signal_all).performClick();
		idle();

		// A report that arrived meanwhile shows after a pull to refresh.
		report(1, "非常好");
		RefreshListView list = (RefreshListView) page.rootView.findViewById(R.id.pull_refresh_lv_traffic);
		Field state = RefreshListView.class.getDeclaredField("headerState");
		state.setAccessible(true);
		state.setInt(list, 2); // pulled past the release point
		// Releasing the pull at y = 300 starts the refresh, after which the list includes the
		// 1-hour-old report and the total is 4.
		list.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0, 300, 0));
		idle();
		assertEquals("总共：4条", text(R.id.tv_sum_traffic));

		// The newest opens in the detail screen (row 0 is the pull header).
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
		// The click starts the detail screen from the monitor activity, so the intent is read from
		// that activity's shadow.
		Intent detail = Shadows.shadowOf(monitor).getNextStartedActivity();
		assertEquals(DetailedInfoCallActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("temp"));
		// The report passed as comInfo is the newest one, which is the one rated 非常好.
		assertEquals("非常好", ((ComplaInfoBean) detail.getSerializableExtra("comInfo")).getCallQuality());

		click(R.id.tv_edit_choose);
		click(R.id.tv_select_traffic);
		// Delete asks for confirmation in a dialog. Once it is confirmed, no pending complaints
		// remain and the empty-state layout is visible.
		click(R.id.tv_delete_traffic);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertNotNull(dialog);
		dialog.findViewById(R.id.exit_complaints_dialog_sure).performClick();
		idle();
		assertEquals(0, dao.queryPendingComplaints().size());
		assertEquals(View.VISIBLE, page.rootView.findViewById(R.id.rl_bottom_state_wu).getVisibility());
	}

	/**
	 * Drains the queue of started services and returns the class of the last one, or null if none
	 * was started. Because the queue is drained, a later call sees only services started after
	 * this one.
	 */
	private static String lastStarted(ShadowApplication app) {
		String last = null;
		for (Intent i = app.getNextStartedService(); i != null; i = app.getNextStartedService()) {
			last = i.getComponent().getClassName();
		}
		return last;
	}

	@Test
	public void aSixtySecondReportShowsOneMinute() {
		report(2, "好");
		open();
		// The duration is changed on the bean the list already holds, and the row built next
		// formats 60 seconds as 01分00秒. Row 1 is used because row 0 is the pull header.
		page.trafficList.get(0).setDuration("60");
		ListView list = (ListView) page.rootView.findViewById(R.id.pull_refresh_lv_traffic);
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("01分00秒", ((TextView) row.findViewById(R.id.tv_duration_com)).getText().toString());
	}

	@Test
	public void monitoringIsStartedWithTheChosenCycleAndStopped() {
		open();
		ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
		assertEquals("开启", text(R.id.tv_start));
		click(R.id.tv_start);
		Dialog start = ShadowDialog.getLatestDialog();
		// The start dialog opens at 60 minutes. One step down gives 30 minutes, which is stored as
		// 30 × 60 × 1000 = 1,800,000 ms.
		assertEquals("60 分钟", ((TextView) start.findViewById(R.id.tv_cycle)).getText().toString());
		start.findViewById(R.id.tv_cycle_del).performClick();
		start.findViewById(R.id.comfirm_btn).performClick();
		idle();
		assertEquals(1800000L, RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE)
				.getLong("trafficCollectCycle", 0));
		assertEquals(TrafficService.class.getName(), lastStarted(app));
		assertEquals("关闭", text(R.id.tv_start));
		assertEquals("正在监测数据流量", text(R.id.tv_state_monitor));

		click(R.id.tv_start);
		ShadowDialog.getLatestDialog().findViewById(R.id.stop_comfirm_btn).performClick();
		idle();
		// Stopping starts TrafficFragmentService and stops TrafficService, which the loop below
		// reads as the last stopped service.
		assertEquals(TrafficFragmentService.class.getName(), lastStarted(app));
		String stopped = null;
		for (Intent i = app.getNextStoppedService(); i != null; i = app.getNextStoppedService()) {
			stopped = i.getComponent().getClassName();
		}
		assertEquals(TrafficService.class.getName(), stopped);
		assertEquals("开启", text(R.id.tv_start));
		assertEquals("未监测数据流量", text(R.id.tv_state_monitor));
	}

	@Test
	public void cycleStepsStayBetweenFiveAndSixtyMinutes() {
		open();
		click(R.id.tv_start);
		Dialog start = ShadowDialog.getLatestDialog();
		TextView cycle = (TextView) start.findViewById(R.id.tv_cycle);
		// The chooser sets any step directly.
		cycle.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_one_5).performClick();
		assertEquals("5 分钟", cycle.getText().toString());
		start.findViewById(R.id.tv_cycle_del).performClick();
		// 5 minutes is the lower bound, so stepping down leaves it unchanged.
		assertEquals("5 分钟", cycle.getText().toString());
		for (int i = 0; i < 5; i++) {
			start.findViewById(R.id.tv_cycle_add).performClick();
		}
		assertEquals("60 分钟", cycle.getText().toString());
		// At 60 minutes, the upper bound, the add control is hidden.
		assertEquals(View.GONE, start.findViewById(R.id.tv_cycle_add).getVisibility());
		start.findViewById(R.id.tv_cycle_del).performClick();
		// Stepping down from 60 gives 30, as in the test above.
		assertEquals("30 分钟", cycle.getText().toString());
	}
}
