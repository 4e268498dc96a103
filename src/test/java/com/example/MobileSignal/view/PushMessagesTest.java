/*
 * Exercises the push message flow inside Robolectric. push broadcasts a message-received intent to
 * the application. The receivers store it and raise an unread counter in the config preferences.
 * PushActivity then lists the stored rows and clears the counter. It opens one row in
 * PushItemActivity and deletes rows after a confirm dialog. The tests read the database directly
 * through ComplaintDao to check what the screens wrote. The last test also starts the local
 * operator server, so the item screen's refresh has a server to reach.
 */
package com.example.MobileSignal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.bean.PushBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.net.UrlConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.OperatorServer;

/** Push job: a message arrives, is stored and counted, listed, opened, selected and deleted. */
@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

	/**
	 * One Application for the whole class. Broadcasts, preferences and ComplaintDao all go through
	 * it, so rows stored by push are seen by the activities built later.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void freshDatabase() {
		// the helper is kept in a static field; each test gets its own database file
		DatabaseHelper.instance = null;
	}

	/**
	 * Builds a message with an id, a title, the title wrapped in a paragraph tag as the body, and
	 * extra JSON, which may be null. Idling the main looper runs the receivers before the caller
	 * checks the database or the counter.
	 */
	private void push(String id, String title, String extra) {
		Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		message.putExtra(JPushInterface.EXTRA_MSG_ID, id);
		message.putExtra(JPushInterface.EXTRA_TITLE, title);
		message.putExtra(JPushInterface.EXTRA_MESSAGE, "<p>" + title + "</p>");
		message.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		app.sendBroadcast(message);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * The unread counter kept under NOTIFICATION_PUSH; it reads 0 when never written.
	 */
	private int unread() {
		return app.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("NOTIFICATION_PUSH", 0);
	}

	@Test
	public void messagesAreListedOpenedSelectedAndDeleted() {
		// Two distinct ids, one with extras and one with null extras. Both are stored, so the
		// counter reads 2.
		push("m1", "网络维护通知", "{'callId':'','pushType':'0'}");
		push("m2", "投诉处理进展", null);
		assertEquals(2, unread());

		PushActivity activity = Robolectric.setupActivity(PushActivity.class);
		// Opening the list resets the counter to 0.
		assertEquals(0, unread());
		ListView list = (ListView) activity.findViewById(R.id.push_list);
		assertEquals(2, list.getAdapter().getCount());

		// a tap marks the message read and opens it
		int position = activity.pushBeans.get(0).getPushId().equals("m1") ? 0 : 1;
		// The test does not assume an order for the rows, so position is whichever row holds m1.
		// getView builds that row so performItemClick has a view to pass.
		View row = list.getAdapter().getView(position, null, list);
		list.performItemClick(row, position, position);
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(PushItemActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("m1", ((PushBean) opened.getSerializableExtra("PUSH_BEAN")).getPushId());
		// After the tap, m1 is in state 2 and the untouched m2 stays in state 1. The loop checks
		// every stored push.
		for (PushBean bean : new ComplaintDao(app).queryAllPushes()) {
			assertEquals(bean.getPushId().equals("m1") ? "2" : "1", bean.getPushState());
		}

		// edit, select all, delete
		activity.findViewById(R.id.tv_push_edit).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_btm_push).getVisibility());
		activity.findViewById(R.id.tv_select_push).performClick();
		activity.findViewById(R.id.tv_delete_push).performClick();
		// Delete asks first. Only the dialog's sure button removes the rows, after which the table
		// is empty, the delete_prompt_ok toast shows and the empty-list background appears.
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.exit_complaints_dialog_sure).performClick();
		assertEquals(0, new ComplaintDao(app).queryAllPushes().size());
		assertEquals(app.getString(R.string.delete_prompt_ok), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.img_push_bg).getVisibility());
	}

	@Test
	public void deleteWithoutSelectionAsksForOne() {
		push("m3", "通知", null);
		// The controller is kept, not only the activity, so the screen can be destroyed later in
		// this test.
		ActivityController<PushActivity> screen = Robolectric.buildActivity(PushActivity.class).setup();
		PushActivity activity = screen.get();
		activity.findViewById(R.id.tv_push_edit).performClick();
		activity.findViewById(R.id.tv_delete_push).performClick();
		// Delete in edit mode with nothing selected only toasts; the one stored push remains.
		assertEquals("请选择要删除的选项", ShadowToast.getTextOfLatestToast());
		assertEquals(1, new ComplaintDao(app).queryAllPushes().size());

		// a closed screen no longer listens for messages
		screen.destroy();
		// Passes only if no PushMessageReceiver is still registered with the application once the
		// screen is destroyed.
		for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
			assertFalse(registered.getBroadcastReceiver() instanceof PushMessageReceiver);
		}
	}

	@Test
	public void openedMessageShowsItsComplaintProgressAndRefreshesIt() throws Exception {
		// This class has no @After, so the server started here is stopped in the finally block.
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + OperatorServer.start(0) + "/");
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		try {
			// The complaint c7 has submit time 1000. The two steps carry no call id, only that
			// same submit time, with deal states 1 and 2 and deal times 0 and 1.
			ComplaintDao dao = new ComplaintDao(app);
			ComplaInfoBean complaint = new ComplaInfoBean();
			complaint.setCallId("c7");
			complaint.setSubTime(1000L);
			dao.insertComplaint(complaint);
			String[] steps = { "已提交", "已受理" };
			for (int i = 0; i < steps.length; i++) {
				CallDetailedBean step = new CallDetailedBean();
				step.setSubTime(1000L);
				step.setDealTime(String.valueOf(i));
				step.setDealDesc(steps[i]);
				step.setDealState(String.valueOf(i + 1));
				dao.insertCallDetailed(step);
			}
			PushBean bean = new PushBean();
			bean.setPushId("m9");
			bean.setPushTitile("投诉处理进展");
			bean.setCallId("c7");
			bean.setPushContent("<p>已受理</p>");
			bean.setPushTime("0");
			// The bean travels under PUSH_BEAN, the same key the list screen used in the first
			// test. Idling lets the screen's load run before the views are read.
			PushItemActivity item = Robolectric.buildActivity(PushItemActivity.class,
					new Intent(app, PushItemActivity.class).putExtra("PUSH_BEAN", bean)).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("投诉处理进展", ((TextView) item.findViewById(R.id.push_item_title)).getText().toString());
			assertEquals("已受理", item.statusView.getText().toString());
			assertEquals(2, item.progressListView.getAdapter().getCount());

			// Refresh makes its button unclickable until the request completes. The loop polls up
			// to 300 times with 50 ms sleeps, about 15 s, idling the main looper so the result can
			// be applied.
			item.refreshButton.performClick();
			assertFalse(item.refreshButton.isClickable());
			for (int i = 0; i < 300 && !item.refreshButton.isClickable(); i++) {
				Thread.sleep(50);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(item.refreshButton.isClickable());
			// After the refresh there are still the two progress records.
			assertEquals(2, item.progressRecords.size());
		} finally {
			OperatorServer.stop();
		}
	}
}
