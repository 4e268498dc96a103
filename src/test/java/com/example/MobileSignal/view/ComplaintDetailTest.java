/*
 * Stores one complaint in setUp, timed an hour back with a failed-submission state. Each test
 * opens DetailedInfoComplainActivity with the record read back by its start time. The tests check
 * the fields the screen maps from stored codes, the map button, records with unusual data, and the
 * resubmit and progress buttons. Those buttons talk to a local OperatorServer at upload slot 0.
 * click, await and newComplaint come from ComplaintFormTest, so its throttle reset and polling
 * apply here too.
 */
package com.example.MobileSignal.view;

import static com.example.MobileSignal.view.ComplaintFormTest.await;
import static com.example.MobileSignal.view.ComplaintFormTest.click;
import static com.example.MobileSignal.view.ComplaintFormTest.newComplaint;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.MobileSignal.MapActivity;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.net.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.OperatorServer;

/** A complaint's detail screen: its fields, resubmitting it, refreshing its progress, its map. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintDetailTest {

	private ComplaintDao dao;
	/**
	 * One hour back; used as both the call id and the start time of the stored complaint, whose
	 * submit time is one second later.
	 */
	private final long callId = System.currentTimeMillis() - 3600000L;

	@Before
	public void setUp() throws Exception {
		DatabaseHelper.instance = null;
		Context app = RuntimeEnvironment.getApplication();
		dao = new ComplaintDao(app);
		// The saved phone matches the complaint's msisdn.
		app.getSharedPreferences("config", Context.MODE_PRIVATE).edit().putString("phone", "13800000000").commit();
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + OperatorServer.start(0) + "/");

		ComplaInfoBean bean = new ComplaInfoBean();
		bean.setCallId(String.valueOf(callId));
		bean.setStartTime(String.valueOf(callId));
		bean.setSubTime(callId + 1000);
		bean.setMsisdn("13800000000");
		// Data type "3" is shown as "其他" and complaint status "3" as "提交失败", as the first test
		// checks.
		bean.setComDataType("3");
		bean.setComStatus("0");
		bean.setProblemType("掉话");
		bean.setEnvironment("室外");
		bean.setAddress("南京");
		bean.setLongitude("118.8");
		bean.setLatitude("32.0");
		bean.setProStatus("2");
		bean.setComplaintStatus("3");
		dao.insertComplaint(bean);
	}

	@After
	public void tearDown() {
		OperatorServer.stop();
	}

	/** Opens the detail as the complaint list does (ComplaintItemClickListener). */
	private DetailedInfoComplainActivity open() {
		return open(String.valueOf(callId));
	}

	private DetailedInfoComplainActivity open(String startTime) {
		Intent open = new Intent(RuntimeEnvironment.getApplication(), DetailedInfoComplainActivity.class)
				.putExtra("temp", "1").putExtra("comInfo", dao.queryComplaintByStartTime(startTime));
		return Robolectric.buildActivity(DetailedInfoComplainActivity.class, open).setup().get();
	}

	private String text(DetailedInfoComplainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTheComplaintAndItsMap() throws Exception {
		DetailedInfoComplainActivity activity = open();
		assertEquals("其他", text(activity, R.id.tv_complain_type));
		assertEquals("掉话", text(activity, R.id.tv_complain_problem_type));
		assertEquals("提交失败", text(activity, R.id.tv_complain_orderno_status));
		assertTrue(activity.findViewById(R.id.tv_complain_type).isShown());

		// The map button starts MapActivity with "logoItem" set to "0".
		click(activity.findViewById(R.id.ll_other_map));
		Intent map = shadowOf(activity).getNextStartedActivity();
		assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
		assertEquals("0", map.getStringExtra("logoItem"));
	}

	@Test
	public void dataComplaintFiledThroughTheFormOpensWithoutATrafficSum() throws Exception {
		NEWProblemTypeActivity form = newComplaint();
		click(form.findViewById(R.id.rb_date));
		click(form.findViewById(R.id.pro_sbt_btn));
		await(form::isFinishing);

		String filed = dao.getComplaintsWithStartTime().get(0).getCallId(); // newest first
		// The list entry only supplies the call id; the full record is opened by the start time
		// the form set.
		DetailedInfoComplainActivity activity = open(dao.findByCallId(filed).getStartTime());
		// A data complaint filed through the form has no traffic total, which shows as "--".
		assertEquals("--", text(activity, R.id.tv_traffic_sum));
	}

	@Test
	public void dataComplaintWithoutCurveOrPeakAndOtherWithATextAddressOpen() throws Exception {
		// The stored complaint is copied under new ids "1" and "2" instead of being built again,
		// so every other field stays as set up.
		ComplaInfoBean bean = dao.queryComplaintByStartTime(String.valueOf(callId));
		bean.setCallId("1");
		bean.setStartTime("1");
		bean.setComDataType("2");
		bean.setComStatus("1");
		bean.setTrafficPeak("");
		dao.insertComplaint(bean);
		// With data type "2" and an empty peak, the screen still opens and shows the
		// score-and-speed chart title.
		assertEquals("信号评分和网速曲线图", text(open("1"), R.id.tv_signalScore_traffic_title));

		bean.setCallId("2");
		bean.setStartTime("2");
		bean.setComDataType("3");
		bean.setAddress("福州市,鼓楼区");
		dao.insertComplaint(bean);
		// A plain text address is shown as stored.
		assertEquals("福州市,鼓楼区", text(open("2"), R.id.tv_complain_addrss));
	}

	@Test
	public void failedComplaintIsResubmittedAndItsProgressRefreshed() throws Exception {
		DetailedInfoComplainActivity activity = open();
		click(activity.findViewById(R.id.btn_again_submit));
		await(activity::isFinishing);
		assertTrue(activity.isFinishing());
		// Resubmitting sends one upload and moves the stored status from "3" to "2", which the
		// reopened screen shows as "已提交".
		assertEquals(1, OperatorServer.received("Complaints_addInfo").size());
		assertEquals("2", dao.findStatusByCallId(String.valueOf(callId)).getComplaintStatus());

		DetailedInfoComplainActivity again = open();
		assertEquals("已提交", text(again, R.id.tv_complain_orderno_status));
		click(again.findViewById(R.id.iv_refresh_progress_btn));
		// Refresh asks the server for progress; the status text then starts with "已受理" and the
		// progress list holds two entries.
		await(() -> text(again, R.id.tv_complain_orderno_status).startsWith("已受理"));
		assertTrue(text(again, R.id.tv_complain_orderno_status).startsWith("已受理，工单号"));
		assertEquals(2, ((ListView) again.findViewById(R.id.lv_complain_progress)).getAdapter().getCount());
	}
}
