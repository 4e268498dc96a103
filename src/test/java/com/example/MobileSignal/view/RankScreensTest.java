/*
 * Checks the rank tab against a local operator server that learns online times from heartbeat
 * posts. setUp stores this user's phone in the config preferences. It posts two heartbeats:
 * 5400000 ms for that phone and 60000 ms for another, so the server has this user first of two.
 * The test then inserts today's online row and waits for background loads with waitFor. It
 * switches the chart between day, week and month, and opens the ranking list from the recorded
 * intent.
 */
package com.example.MobileSignal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.MobileSignal.bean.OnlineBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.database.DatabaseHelper;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.net.UrlConfig;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.OperatorServer;

/** The rank tab: charts from the database, my server ranking, and the ranking list. */
@RunWith(RobolectricTestRunner.class)
public class RankScreensTest {

	/**
	 * Base URL of this test's server, used both by UrlConfig and by post.
	 */
	private String url;

	@Before
	public void setUp() throws Exception {
		DatabaseHelper.instance = null;
		url = "http://127.0.0.1:" + OperatorServer.start(0) + "/";
		UrlConfig.baseUrls.put(0, url);
		// The same number as m2 of the first heartbeat, whose 5400000 ms is the longer of the two.
		RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).edit()
				.putString("phone", "13800000001").commit();
		// Two users' online time as their heartbeats report it.
		post("appHeartbeatInfo:[{'m2':'13800000001','rt8':'5400000'}]");
		post("appHeartbeatInfo:[{'m2':'13800000002','rt8':'60000'}]");
	}

	@After
	public void tearDown() {
		OperatorServer.stop();
	}

	/**
	 * Sends json as the form field json, URL-encoded in UTF-8, to the server root. It fails unless
	 * the reply code is 200, and then closes the response stream.
	 */
	private void post(String json) throws Exception {
		HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
		con.setDoOutput(true);
		OutputStream out = con.getOutputStream();
		out.write(("json=" + URLEncoder.encode(json, "UTF-8")).getBytes("UTF-8"));
		out.close();
		assertEquals(200, con.getResponseCode());
		con.getInputStream().close();
	}

	/**
	 * Polls up to 150 times, idling the main looper and sleeping 100 ms between checks, about 15
	 * s. It then asserts the condition once more, so a timeout fails the test.
	 */
	private static void waitFor(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 150 && !done.call(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(100);
		}
		assertTrue(done.call());
	}

	private static String text(android.app.Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void chartsAndMyRankingShow() throws Exception {
		OnlineBean today = new OnlineBean();
		today.setAppRunId("run1");
		today.setRunTime("5400000");
		// statRi is today's date as yyyyMMdd, so the row counts for today; 5400000 ms is 1.5 h.
		today.setStatRi(new SimpleDateFormat("yyyyMMdd").format(new Date()));
		today.setStatZhou("");
		today.setStatYue("");
		new ComplaintDao(RuntimeEnvironment.getApplication()).insertOnline(today);

		final RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
		waitFor(() -> "1".equals(text(rank, R.id.tv_online_data_today_rank)));
		// 5400000 ms is 90 min, shown as 1h30m. The complaint count is 0 because none were stored.
		assertEquals("1h30m", text(rank, R.id.tv_online_data_cumulative_time));
		assertEquals("0", text(rank, R.id.tv_complaints_date_number));
		// Today's 1.5 hours tops the day chart.
		waitFor(() -> rank.findViewById(R.id.ll_online_bar).getVisibility() == View.VISIBLE
				&& ((android.view.ViewGroup) rank.findViewById(R.id.ll_online_bar)).getChildCount() == 2);
		// With today's 1.5 h as the tallest bar, the axis maximum reads 2.
		assertEquals("2", text(rank, R.id.tv_online_max));

		// One label per bar: five weeks, six months.
		rank.findViewById(R.id.rb_zhou).performClick();
		waitFor(() -> rank.findViewById(R.id.ll_online_bar_zhou).getVisibility() == View.VISIBLE);
		assertEquals(5, rank.bottomLabels_zhou.size());
		rank.findViewById(R.id.rb_yue).performClick();
		waitFor(() -> rank.findViewById(R.id.ll_online_bar_yue).getVisibility() == View.VISIBLE);
		assertEquals(6, rank.bottomLabels_yue.size());

		// Today's online ranking list.
		rank.findViewById(R.id.btn_online_today_rank).performClick();
		// The shadow only records the intent, so it is passed to a RankListActivity built here.
		Intent opened = Shadows.shadowOf(rank).getNextStartedActivity();
		final RankListActivity list = Robolectric.buildActivity(RankListActivity.class, opened).setup().get();
		// This user leads with 1h30m of the two users that sent heartbeats, and the list holds
		// both.
		waitFor(() -> "第1名".equals(text(list, R.id.tv_rank_ranking)));
		assertEquals("当前共2名用户，我的排名是", text(list, R.id.tv_rank_info));
		assertEquals("1h30m", text(list, R.id.tv_rank_duration));
		assertEquals(2, ((ListView) list.findViewById(R.id.lv_records)).getAdapter().getCount());
	}
}
