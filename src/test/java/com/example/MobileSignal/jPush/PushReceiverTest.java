/*
 * Sends JPush message-received broadcasts to the application and checks what the receiver does
 * with them. Each message should be stored through ComplaintDao and counted in the "config"
 * preferences under NOTIFICATION_PUSH. It should also be re-announced on an action prefixed with
 * the "name" value from the "parameter" preferences. freshDatabase clears the DatabaseHelper
 * singleton before each test.
 */
package com.example.MobileSignal.jPush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import cn.jpush.android.api.JPushInterface;

import com.example.MobileSignal.bean.PushBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.database.DatabaseHelper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push job: a message that arrives is stored unread, counted for the badge and announced. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void freshDatabase() {
		// the helper is kept in a static field; each test gets its own database file
		DatabaseHelper.instance = null;
	}

	/**
	 * Each call sends one message with a fixed title and HTML body; only the id and the extra JSON
	 * vary.
	 */
	private void push(String id, String extra) {
		Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		message.putExtra(JPushInterface.EXTRA_MSG_ID, id);
		message.putExtra(JPushInterface.EXTRA_TITLE, "投诉处理进展");
		message.putExtra(JPushInterface.EXTRA_MESSAGE, "<p>已受理</p>");
		message.putExtra(JPushInterface.EXTRA_EXTRA, extra);
		app.sendBroadcast(message);
		// Idling the main looper delivers the broadcast, so the receiver has run before the method
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void messagesAreStoredCountedAndAnnounced() {
		// The prefix is read with the same key and the default "jiangsu", so it matches the
		// receiver's announcement action.
		String prefix = app.getSharedPreferences("parameter", Context.MODE_PRIVATE).getString("name", "jiangsu");
		push("m1", "{'callId':'c7','result':'已解决','pushType':'1'}");
		// An extra that is not JSON must still be stored, counted and announced.
		push("m2", "not json");

		List<PushBean> stored = new ComplaintDao(app).queryAllPushes();
		assertEquals(2, stored.size());
		// The order of stored rows is not assumed; the "m1" row is picked by its push id.
		PushBean first = stored.get(0).getPushId().equals("m1") ? stored.get(0) : stored.get(1);
		assertEquals("c7", first.getCallId());
		assertEquals("已解决", first.getResult());
		assertEquals("<p>已受理</p>", first.getPushContent());
		assertEquals("1", first.getPushState());
		assertEquals(2, app.getSharedPreferences("config", Context.MODE_PRIVATE).getInt("NOTIFICATION_PUSH", 0));
		int announced = 0;
		// getBroadcastIntents records every broadcast sent, including the test's own, so only
		// those with the announcement action are counted.
		for (Intent sent : shadowOf(app).getBroadcastIntents()) {
			if ((prefix + "android.intent.action.pushMessage").equals(sent.getAction())) {
				announced++;
			}
		}
		assertEquals(2, announced);
	}
}
