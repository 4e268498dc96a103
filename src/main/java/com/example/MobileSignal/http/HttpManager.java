/*
 * Runs each request on a cached thread pool and builds the HttpURLConnection with the config's
 * timeouts. For POST it writes a urlencoded or multipart body. It posts the UTF-8 body text, or
 * the exception, back to the callback on the main looper. init or setConfig should come first;
 * without a config the connection keeps its default timeouts. Requests run in parallel, so
 * callbacks can arrive in a different order from the calls.
 */
package com.example.MobileSignal.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends form POSTs and GETs with HttpURLConnection on a worker thread and hands the body text, or
 * the failure, to the callback on the main looper.
 */
public class HttpManager {
	private static final String TAG = "HttpManager";
	private final ExecutorService executor = Executors.newCachedThreadPool();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private HttpConfig config;
	/**
	 * When set, each successful body is logged at debug level together with its URL.
	 */
	private boolean logReplies;

	public void init(Context context, boolean logReplies) {
		this.config = new HttpConfig(context);
		this.logReplies = logReplies;
	}

	public void setConfig(HttpConfig config) {
		this.config = config;
	}

	public void post(Context context, String url, RequestParams params, HttpCallback callback) {
		// A null params becomes an empty form, so a POST always sends a body, possibly an empty
		// one.
		send("POST", url, params == null ? new RequestParams() : params, callback);
	}

	public void get(Context context, String url, RequestParams params, HttpCallback callback) {
		if (params != null && !params.fields.isEmpty()) {
			// Example: url .../list with a=1 and b=x y becomes .../list?a=1&b=x+y; a url that
			// already holds ? gets & instead.
			url += (url.contains("?") ? "&" : "?") + params;
		}
		// Null params tells request to send no body.
		send("GET", url, null, callback);
	}

	public void get(Context context, String url, HttpCallback callback) {
		send("GET", url, null, callback);
	}

	private void send(final String method, final String url, final RequestParams params,
			final HttpCallback callback) {
		// Read once on the caller's thread, so a later setConfig does not change a request already
		// queued.
		final HttpConfig cfg = config;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					final String body = request(method, url, params, cfg);
					if (logReplies) {
						Log.d(TAG, url + " -> " + body);
					}
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (callback != null) {
								callback.onSuccess(body);
							}
						}
					});
				} catch (final Exception e) {
					Log.e(TAG, method + " " + url + " failed: " + e);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (callback != null) {
								// String.valueOf turns a missing message into the text null.
								callback.onFailure(e, String.valueOf(e.getMessage()));
							}
						}
					});
				}
			}
		});
	}

	private static String request(String method, String url, RequestParams params, HttpConfig cfg)
			throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			if (cfg != null) {
				conn.setConnectTimeout(cfg.connectTimeout);
				conn.setReadTimeout(cfg.readTimeout);
			}
			conn.setRequestMethod(method);
			if (params != null) {
				conn.setDoOutput(true);
				if (params.files.isEmpty()) {
					conn.setRequestProperty("Content-Type",
							"application/x-www-form-urlencoded; charset=UTF-8");
					OutputStream out = conn.getOutputStream();
					out.write(params.toString().getBytes("UTF-8"));
					out.close();
				} else {
					writeMultipart(conn, params);
				}
			}
			// Any status outside 200..299 becomes an IOException carrying code and reason, which
			// reaches onFailure; the error body is not read.
			int code = conn.getResponseCode();
			if (code < 200 || code >= 300) {
				throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
			}
			// Decoded as UTF-8 whatever charset the server declares.
			return new String(readAll(conn.getInputStream()), "UTF-8");
		} finally {
			// Runs on both success and failure, releasing the connection.
			conn.disconnect();
		}
	}

	private static void writeMultipart(HttpURLConnection conn, RequestParams params)
			throws IOException {
		// Boundary made from the clock: ----MobileSignal followed by the current milliseconds.
		String boundary = "----MobileSignal" + System.currentTimeMillis();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		// Text fields come first in insertion order, each part ending in CRLF, then the files,
		// then the closing --boundary--.
		for (Map.Entry<String, String> e : params.fields.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> e : params.files.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"; filename=\"" + e.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			// The whole file is read into memory; readAll closes the stream.
			InputStream in = new FileInputStream(e.getValue());
			out.write(readAll(in));
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// Copies in 4096-byte chunks until read returns -1 at end of stream; the stream is
			// closed in finally.
			while ((n = in.read(buf)) != -1) {
				bytes.write(buf, 0, n);
			}
			return bytes.toByteArray();
		} finally {
			in.close();
		}
	}
}
