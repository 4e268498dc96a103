/*
 * Opens NEWProblemTypeActivity in one of two ways. Opened directly, it gets "item" "0" for a
 * complaint about the current place; from a recorded call's detail screen it gets "item" "1" and
 * the call record. Each test resets the database helper and points upload slot 0 at a local
 * OperatorServer. A submission is checked in three places: the server's received
 * "Complaints_addInfo" bodies, the stored complaint read through only, and the toast or refresh
 * broadcast. failedUpload points the slot at a port with nothing listening to bring up the failure
 * dialog, whose buttons resubmit, save as failed or cancel.
 */
package com.example.MobileSignal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;

import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.biz.ClickThrottle;
import com.example.MobileSignal.biz.DateTimeDialog;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.ServerSocket;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.OperatorServer;

/** The complaint form (NEWProblemTypeActivity): about here, about a recorded call, and its failure dialog. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintFormTest {

	private ComplaintDao dao;
	/**
	 * Kept so a test can point the slot back at the server after a failed upload.
	 */
	private int port;

	@Before
	public void setUp() throws Exception {
		DatabaseHelper.instance = null;
		dao = new ComplaintDao(RuntimeEnvironment.getApplication());
		port = OperatorServer.start(0);
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + port + "/");
	}

	@After
	public void tearDown() {
		OperatorServer.stop();
	}

	static void click(View view) throws Exception {
		// a second tap within half a second is dropped by the screen; tests tap at once
		Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
		last.setAccessible(true);
		last.setLong(null, 0L);
		view.performClick();
		// Runs what the click posted to the main looper before the caller checks the screen.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Polls up to 500 times, 20 ms apart (about 10 s), idling the main looper between checks. It
	 * returns quietly when time runs out, so callers assert the outcome afterwards.
	 */
	static void await(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The one stored complaint, read in full. */
	private ComplaInfoBean only() {
		List<ComplaInfoBean> stored = dao.getComplaintsWithStartTime();
		assertEquals(1, stored.size());
		// The list gives the call id, the call id gives the start time, and the full record is
		// queried by start time.
		return dao.queryComplaintByStartTime(dao.findByCallId(stored.get(0).getCallId()).getStartTime());
	}

	static NEWProblemTypeActivity newComplaint() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NEWProblemTypeActivity.class).putExtra("item", "0");
		return Robolectric.buildActivity(NEWProblemTypeActivity.class, intent).setup().get();
	}

	@Test
	public void complaintAboutHereIsUploadedSavedAndCounted() throws Exception {
		NEWProblemTypeActivity activity = newComplaint();
		// About the current place, the form shows the cell section with lacText filled.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_xiaoquInfo).getVisibility());
		assertFalse(activity.lacText.getText().toString().isEmpty());

		click(activity.findViewById(R.id.rb_call));
		click(activity.findViewById(R.id.problem_signal_bad));
		click(activity.findViewById(R.id.problem_env_outdoor));
		activity.supplementEdit.setText("near the city cinema");
		assertEquals("信号不好", activity.problemTypeText.getText().toString());
		assertEquals("室外", activity.environmentText.getText().toString());
		click(activity.findViewById(R.id.pro_sbt_btn));
		await(activity::isFinishing);

		assertTrue(activity.isFinishing());
		assertEquals("投诉成功", ShadowToast.getTextOfLatestToast());
		List<String> sent = OperatorServer.received("Complaints_addInfo");
		assertEquals(1, sent.size());
		// Only field names are shortened: "ci" in the description stays as typed.
		assertTrue(sent.get(0).contains("\"sd6\":\"near the city cinema\""));
		ComplaInfoBean stored = only();
		// Status "2" follows a successful upload; data type "1" is the voice business chosen with
		// rb_call.
		assertEquals("2", stored.getComplaintStatus());
		assertEquals("1", stored.getComDataType());
		assertEquals("室外", stored.getEnvironment());
		// The complaint count in the record rises to "1".
		assertEquals("1", dao.queryAllRecords().get(0).getComplainNum());
		boolean listsTold = false;
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			// Any broadcast ending in the refresh action counts, whatever province prefix it
			// carries.
			listsTold |= intent.getAction().endsWith("android.intent.action.iWantToComplaints.refresh");
		}
		assertTrue(listsTold);
	}

	@Test
	public void aTimePickerOpenedAtAnEarlierTimeChangesOnlyTheSpinnerMoved() throws Exception {
		NEWProblemTypeActivity form = newComplaint();
		// The dialog opens at 08:30 on a fixed date. Confirming must keep the date and hour and
		// take only the moved minute, giving 08:45.
		DateTimeDialog dialog = new DateTimeDialog(form, form.parseTime("2026/03/10 08:30"));
		dialog.setOnDialogConfirmListener(new TimePickListener(form));
		dialog.show();
		// a scroll of the minute spinner, which reports the change as a user's does
		Method scroll = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
		scroll.setAccessible(true);
		scroll.invoke(dialog.findViewById(R.id.np_minute), 45, true);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2026/03/10 08:45", form.callTimeEdit.getText().toString());
	}

	@Test
	public void businessTypeIsRequired() throws Exception {
		NEWProblemTypeActivity activity = newComplaint();
		click(activity.findViewById(R.id.problem_signal_bad));
		click(activity.findViewById(R.id.pro_sbt_btn));

		// Without a business type, the form stays open and stores nothing.
		assertEquals("请选择业务类型", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertTrue(dao.getComplaintsWithStartTime().isEmpty());
	}

	private NEWProblemTypeActivity failedUpload() throws Exception {
		int closed;
		// Binding to port 0 and closing the socket at once leaves a local port with nothing
		// listening, so the upload fails to connect.
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + closed + "/");
		NEWProblemTypeActivity activity = newComplaint();
		click(activity.findViewById(R.id.rb_date));
		click(activity.findViewById(R.id.pro_sbt_btn));
		// The failure is only known once the dialog shows; the null check covers the time before
		// the dialog is built.
		await(() -> activity.failureDialog != null && activity.failureDialog.isShowing());
		assertTrue(activity.failureDialog.isShowing());
		return activity;
	}

	@Test
	public void failedUploadCanBeResubmitted() throws Exception {
		NEWProblemTypeActivity activity = failedUpload();
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + port + "/");
		click(activity.failureDialog.findViewById(R.id.com_agin_sub));
		await(activity::isFinishing);

		assertEquals(1, OperatorServer.received("Complaints_addInfo").size());
		assertEquals("2", only().getComplaintStatus());
	}

	@Test
	public void failedUploadCanBeSavedAsFailedOrCancelled() throws Exception {
		NEWProblemTypeActivity saved = failedUpload();
		click(saved.failureDialog.findViewById(R.id.com_save_data));
		assertTrue(saved.isFinishing());
		// Saving keeps the complaint with status "3", which the detail screen shows as "提交失败".
		assertEquals("3", only().getComplaintStatus());

		NEWProblemTypeActivity cancelled = failedUpload();
		click(cancelled.failureDialog.findViewById(R.id.com_cancle));
		assertTrue(cancelled.isFinishing());
		// Cancelling stores nothing: the count is still the one complaint saved just before.
		assertEquals(1, dao.getComplaintsWithStartTime().size());
	}

	@Test
	public void recordedCallOpensTheFormFilledAndIsComplainedAbout() throws Exception {
		// A call that started ten minutes ago, lasted 60 s and was rated "很差".
		long start = System.currentTimeMillis() - 600000L;
		ComplaInfoBean call = new ComplaInfoBean();
		call.setCallId(String.valueOf(start));
		call.setStartTime(String.valueOf(start));
		call.setEndTime(String.valueOf(start + 60000L));
		call.setCallQuality("很差");
		call.setComDataType("1");
		call.setComStatus("1");
		call.setProStatus("2");
		call.setComplaintStatus("1");
		call.setLongitude("0");
		call.setLatitude("0");
		dao.insertComplaint(call);

		Intent open = new Intent().putExtra("temp", "0").putExtra("comInfo", call);
		DetailedInfoCallActivity detail = Robolectric.buildActivity(DetailedInfoCallActivity.class, open).setup().get();
		click(detail.findViewById(R.id.bt_submit));
		Intent form = shadowOf(detail).getNextStartedActivity();
		assertEquals(NEWProblemTypeActivity.class.getName(), form.getComponent().getClassName());
		// The detail's submit button opens the form with "item" "1" and the call record.
		assertEquals("1", form.getStringExtra("item"));

		NEWProblemTypeActivity activity = Robolectric.buildActivity(NEWProblemTypeActivity.class, form).setup().get();
		// The form comes prefilled with voice and "signal bad" selected, and it hides the cell
		// section.
		assertTrue(((RadioButton) activity.findViewById(R.id.rb_call)).isChecked());
		assertTrue(((RadioButton) activity.findViewById(R.id.problem_signal_bad)).isChecked());
		assertEquals(View.GONE, activity.findViewById(R.id.ll_xiaoquInfo).getVisibility());
		click(activity.findViewById(R.id.pro_sbt_btn));
		await(activity::isFinishing);

		assertEquals(1, OperatorServer.received("Complaints_addInfo").size());
		ComplaInfoBean stored = only();
		// only() proves there is a single record, so the complaint updates the recorded call's row
		// under its call id instead of adding a new one.
		assertEquals(String.valueOf(start), stored.getCallId());
		assertEquals("2", stored.getComplaintStatus());
		assertEquals("信号不好", stored.getProblemType());
	}
}
