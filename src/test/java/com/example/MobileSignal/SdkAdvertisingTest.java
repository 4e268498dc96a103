/*
 * Runs the JDK's HttpServer on the loopback address at a free port, points
 * AppDateApplication.serverIp and serverPort at it, and calls requestAdvertising. The handler
 * keeps the body of any POST and answers every path with a fixed body. The request finishes on
 * another thread, so each test polls before asserting: a reply of URL-encoded JSON fills the
 * ACTION_* keys of the "config" preferences and sets serviceRunning, while a server that no longer
 * listens makes the application clear serviceRunning.
 */
package com.example.MobileSignal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application's ad request through the outside HTTP client to a server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class SdkAdvertisingTest {

	private HttpServer server;
	/**
	 * A one-element array lets the handler, running on a server thread, hand the posted body back
	 * to the test through a final field.
	 */
	private final String[] posted = new String[1];
	private AppDateApplication app;

	@Before
	public void setUp() throws Exception {
		app = (AppDateApplication) RuntimeEnvironment.getApplication();
		// Port 0 picks a free port, read back on the next lines before the server starts.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		AppDateApplication.serverIp = "127.0.0.1";
		AppDateApplication.serverPort = server.getAddress().getPort();
		AppDateApplication.serviceRunning = false;
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private void answer(final byte[] body) {
		server.createContext("/", exchange -> {
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream read = new ByteArrayOutputStream();
			// The whole request body is read before replying, so the POST form can be compared in
			// full.
			for (int b; (b = in.read()) != -1;) {
				read.write(b);
			}
			if ("POST".equals(exchange.getRequestMethod())) {
				posted[0] = read.toString("UTF-8");
			}
			// The body length is known, so the reply is sent with a fixed Content-Length.
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
	}

	/**
	 * Polls up to 100 times at 50 ms, about 5 s, and returns without failing; the assertions that
	 * follow decide the outcome.
	 */
	private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
		}
	}

	@Test
	public void adFieldsFromTheServerAreStored() throws Exception {
		// The picture URL points back at this server, whose "/" context answers every path, so any
		// picture fetch stays local.
		String ad = "{\"pictureUrl\":\"http://127.0.0.1:" + AppDateApplication.serverPort + "/none\","
				+ "\"AdvertisementUrl\":\"http://ads.example/7\",\"AdvertisementID\":\"7\",\"AdvertisementName\":\"Spring\"}";
		answer(URLEncoder.encode(ad, "UTF-8").getBytes("UTF-8"));
		server.start();

		app.requestAdvertising();

		final SharedPreferences config = app.getSharedPreferences("config", 0);
		await(() -> "7".equals(config.getString("ACTION_ID", null)));
		// The application posts the form field json=getAdvertising: with the colon URL-encoded.
		assertEquals("json=getAdvertising%3A", posted[0]);
		assertTrue(AppDateApplication.serviceRunning);
		assertEquals("http://ads.example/7", config.getString("ACTION_URL", null));
		assertEquals("Spring", config.getString("ACTION_NAME", null));
		assertEquals("YES_ACTION", config.getString("ACTION_LOGO", null));
	}

	@Test
	public void anUnreachableServerTurnsTheAdOff() throws Exception {
		// Starts true so the test can see the failed request turn it off.
		AppDateApplication.serviceRunning = true;
		// nothing listens on the port once the server is stopped
		server.start();
		server.stop(0);

		app.requestAdvertising();

		await(() -> !AppDateApplication.serviceRunning);
		assertFalse(AppDateApplication.serviceRunning);
	}
}
