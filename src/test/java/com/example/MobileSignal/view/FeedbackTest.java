/*
 * Drives the feedback screen under Robolectric against a local operator server on loopback. A
 * filled form is posted and the screen closes. An empty form is refused with a toast and nothing
 * reaches the server. The phone button starts a dial intent. setUp starts the server before each
 * test and tearDown stops it, so each test sees only its own requests through
 * OperatorServer.received.
 */
package com.example.MobileSignal.view;

import static com.example.MobileSignal.view.ComplaintFormTest.await;
import static com.example.MobileSignal.view.ComplaintFormTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.net.UrlConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.server.OperatorServer;

/** Feedback (Problem_Feedback_Activity): sending it, and dialling the feedback number. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	@Before
	public void setUp() throws Exception {
		// Drops the helper a previous test left in the static field, so this test's database is
		// not mixed with an earlier one's.
		DatabaseHelper.instance = null;
		// start is given 0 and its return value is used as the port, so entry 0 of baseUrls sends
		// the activity's requests to this loopback server.
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + OperatorServer.start(0) + "/");
	}

	@After
	public void tearDown() {
		OperatorServer.stop();
	}

	@Test
	public void feedbackIsSentWithItsContact() throws Exception {
		Problem_Feedback_Activity activity = Robolectric.setupActivity(Problem_Feedback_Activity.class);
		((EditText) activity.findViewById(R.id.et1)).setText("信号太差");
		((EditText) activity.findViewById(R.id.et2)).setText("13900000000");
		// The submit does not finish at once, so the test waits, through the helper shared with
		// ComplaintFormTest, until the activity is finishing, which the assertions below take as
		// success.
		click(activity.findViewById(R.id.bt_sub));
		await(activity::isFinishing);

		assertTrue(activity.isFinishing());
		assertEquals("提交成功,谢谢。", ShadowToast.getTextOfLatestToast());
		// received holds the bodies that reached feedback_view; exactly one is expected, with the
		// et1 text as field fv5 and the et2 text as am4.
		List<String> sent = OperatorServer.received("feedback_view");
		assertEquals(1, sent.size());
		assertTrue(sent.get(0).contains("\"fv5\":\"信号太差\""));
		assertTrue(sent.get(0).contains("\"am4\":\"13900000000\""));
	}

	@Test
	public void emptyFeedbackIsNotSent() throws Exception {
		Problem_Feedback_Activity activity = Robolectric.setupActivity(Problem_Feedback_Activity.class);
		// Nothing is typed, so the form is rejected before any request; the toast, the still-open
		// screen and the empty received list all show it.
		click(activity.findViewById(R.id.bt_sub));

		assertEquals("意见或建议不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertTrue(OperatorServer.received("feedback_view").isEmpty());
	}

	@Test
	public void feedbackNumberIsDialled() throws Exception {
		Problem_Feedback_Activity activity = Robolectric.setupActivity(Problem_Feedback_Activity.class);
		click(activity.findViewById(R.id.phone_call));

		// The shadow records the intent instead of starting it; ACTION_DIAL with a tel: URI opens
		// the dialler with the number filled in and does not place the call.
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:000-00000000", dial.getDataString());
	}
}
