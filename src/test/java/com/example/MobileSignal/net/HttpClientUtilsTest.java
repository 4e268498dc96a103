package com.example.MobileSignal.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.http.HttpCallback;

import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.OperatorServer;

@RunWith(RobolectricTestRunner.class)
public class HttpClientUtilsTest {

	/** Keeps what reached the callback; failures are seen only through onError, as TrialStatusCallback sees them. */
	static class Reply extends HttpCallback {
		String body;
		Throwable error;

		@Override
		public void onSuccess(String t) {
			body = t;
		}

		@Override
		public void onError(Throwable t) {
			error = t;
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();
	private String url;

	@Before
	public void startServer() throws Exception {
		url = "http://127.0.0.1:" + OperatorServer.start(0) + "/";
	}

	@After
	public void stopServer() {
		OperatorServer.stop();
	}

	private Reply post(String key, String value) throws Exception {
		return post(url, key, value);
	}

	private Reply post(String to, String key, String value) throws Exception {
		Map<String, Object> form = new HashMap<String, Object>();
		form.put(key, value);
		Reply reply = new Reply();
		HttpClientUtils.post(to, form, context, reply);
		long end = System.currentTimeMillis() + 15000;
		while (reply.body == null && reply.error == null && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return reply;
	}

	@Test
	public void heartbeatUploadIsRankedByALaterQuery() throws Exception {
		assertEquals("1", post("json", "appHeartbeatInfo:[{'m2':'13800000001','rt8':'60000'}]").body);
		post("json", "appHeartbeatInfo:[{'m2':'13800000002','rt8':'90000'}]");

		JSONObject rank = new JSONArray(post("json", "getRanking:[{'m2':'13800000001'}]").body)
				.getJSONObject(0);
		assertEquals("60000", rank.getString("timeData"));
		assertEquals("2", rank.getString("timeRanking"));
	}

	@Test
	public void gzipComplaintUploadDecodesAndIsFoundByItsSubmitTime() throws Exception {
		String complaint = "Complaints_addInfo:{'cai2':'77','st3':1700000000000,'m9':'13800000001','i7':'86001','pt5':'掉话'}";
		assertNotNull(post("json_gzip", NetworkUtils.compressString(complaint)).body);

		String progress = URLDecoder.decode(post("json",
				"call_detailed:[{'i7':'86001','m9':'13800000001','st3':1700000000000}]").body);
		JSONArray list = new JSONArray(progress.substring(6));
		assertEquals(1700000000000L, list.getJSONObject(0).getLong("st3"));
		assertTrue(OperatorServer.received("Complaints_addInfo").get(0).contains("掉话"));
	}

	@Test
	public void trialCheckIsRefused() throws Exception {
		String body = post("json", "trialInfo:[{'i1':'86001','an2':'TV_JIANGSU','av3':'0.9.1','ot4':'Android'}]").body;
		JSONObject trial = new JSONArray(body.substring(6)).getJSONObject(0);
		assertEquals("0", trial.getString("ne6"));
		assertEquals("1", trial.getString("o5"));
	}

	@Test
	public void serverThatDoesNotAnswerReachesTheFailureMethod() throws Exception {
		ServerSocket closed = new ServerSocket(0);
		int port = closed.getLocalPort();
		closed.close();
		Reply reply = post("http://127.0.0.1:" + port + "/", "json", "cycleArry:[{}]");
		assertNotNull(reply.error);
	}
}
