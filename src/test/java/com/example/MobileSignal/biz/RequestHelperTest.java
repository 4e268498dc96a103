/*
 * Exercises RequestHelper's form, JSON and server posts against the local OperatorServer stub,
 * which is started on a free port before each test and stopped after it. startServer points
 * UrlConfig.baseUrls entry 0 and the upgrade host and port at that stub. Each request gets a fresh
 * Reply. await then polls the Reply while idling the Robolectric main looper, so that callbacks
 * posted there are delivered. The last test points entry 0 at a closed port to reach onError.
 */
package com.example.MobileSignal.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.http.HttpCallback;
import com.example.MobileSignal.net.HttpClientUtils;
import com.example.MobileSignal.net.UrlConfig;

import java.net.ServerSocket;
import java.net.URLDecoder;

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
public class RequestHelperTest {

	/** Keeps what reached the callback; failures are seen only through onError, as TrialStatusCallback sees them. */
	static class Reply extends HttpCallback {
		/**
		 * Both fields start null, and await treats either one becoming non-null as the end of the
		 * request.
		 */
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

	@Before
	public void startServer() throws Exception {
		// Port 0 asks for any free port; start returns the port actually bound.
		int port = OperatorServer.start(0);
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + port + "/");
		AppDateApplication.upgradeServerIp = "127.0.0.1";
		AppDateApplication.upgradeServerPort = port;
	}

	@After
	public void stopServer() {
		OperatorServer.stop();
	}

	private static Reply await(Reply reply) throws Exception {
		// The deadline is 15 s. On timeout both fields can still be null, so the caller's
		// assertion fails instead of the test hanging.
		long end = System.currentTimeMillis() + 15000;
		while (reply.body == null && reply.error == null && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			// Callbacks posted to the paused main looper run only when the test idles it here.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return reply;
	}

	private Reply post(String key, String value) throws Exception {
		Reply reply = new Reply();
		RequestHelper.getInstance().postForm(context, key, value, reply);
		return await(reply);
	}

	@Test
	public void heartbeatUploadIsRankedByALaterQuery() throws Exception {
		Reply up = new Reply();
		// The first upload goes through postJson and must answer with the body "1".
		RequestHelper.getInstance().postJson(context, "appHeartbeatInfo:[{'m2':'13800000001','rt8':'60000'}]", up);
		assertEquals("1", await(up).body);
		// A second number is sent with a larger rt8 of 90000, so the first number's 60000 is
		// expected to rank "2".
		post("json", "appHeartbeatInfo:[{'m2':'13800000002','rt8':'90000'}]");

		JSONObject rank = new JSONArray(post("json", "getRanking:[{'m2':'13800000001'}]").body)
				.getJSONObject(0);
		assertEquals("60000", rank.getString("timeData"));
		assertEquals("2", rank.getString("timeRanking"));
	}

	@Test
	public void gzipComplaintUploadDecodesAndIsFoundByItsSubmitTime() throws Exception {
		String complaint = "Complaints_addInfo:{'cai2':'77','st3':1700000000000,'m9':'13800000001','i7':'86001','pt5':'掉话'}";
		// The payload is compressed with NetworkUtils.compressString and sent under the json_gzip
		// key; only the arrival of a reply is checked here.
		assertNotNull(post("json_gzip", NetworkUtils.compressString(complaint)).body);

		String progress = URLDecoder.decode(post("json",
				"call_detailed:[{'i7':'86001','m9':'13800000001','st3':1700000000000}]").body);
		// substring(6) skips the six characters in front of the JSON array in this reply.
		JSONArray list = new JSONArray(progress.substring(6));
		assertEquals(1700000000000L, list.getJSONObject(0).getLong("st3"));
		// received returns the bodies the stub logged under that tag, which shows the non-ASCII
		// text survived compression and decoding.
		assertTrue(OperatorServer.received("Complaints_addInfo").get(0).contains("掉话"));
	}

	@Test
	public void trialCheckIsRefused() throws Exception {
		String body = post("json", "trialInfo:[{'i1':'86001','an2':'TV_JIANGSU','av3':'0.9.1','ot4':'Android'}]").body;
		// This reply has the same six-character lead before its JSON array as the complaint
		// progress reply.
		JSONObject trial = new JSONArray(body.substring(6)).getJSONObject(0);
		assertEquals("0", trial.getString("ne6"));
		assertEquals("1", trial.getString("o5"));
	}

	@Test
	public void newerVersionIsOfferedAndItsPackageDownloads() throws Exception {
		Reply check = new Reply();
		RequestHelper.getInstance().postFormToServer(context, "json=app_version", "0.9.1&Android+Mobile Signal", check);
		// The body is URL-decoded before it is parsed as a JSON array.
		JSONObject offer = new JSONArray(URLDecoder.decode(await(check).body)).getJSONObject(0);
		assertEquals("1", offer.getString("update"));

		Reply apk = new Reply();
		HttpClientUtils.get(offer.getString("url"), context, apk);
		// "PK" is the zip signature that an APK package file starts with.
		assertTrue(await(apk).body.startsWith("PK"));
	}

	@Test
	public void serverThatDoesNotAnswerReachesTheFailureMethod() throws Exception {
		// Binding port 0 and then closing the socket leaves a port with nothing listening, so
		// connections to it are refused.
		ServerSocket closed = new ServerSocket(0);
		UrlConfig.baseUrls.put(0, "http://127.0.0.1:" + closed.getLocalPort() + "/");
		closed.close();
		// Only error is set on this path; body stays null.
		assertNotNull(post("json", "cycleArry:[{}]").error);
	}
}
