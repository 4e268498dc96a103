package com.example.MobileSignal.http;

import android.util.Log;

/**
 * Receives the reply of one request from HttpManager, on the main thread. A failure goes through
 * onFailure(Throwable, String), then onFailure(Throwable), then onError(Throwable), so a subclass
 * may override whichever form it needs.
 */
public class HttpCallback {

	public HttpCallback() {
	}

	/**
	 * The body of the reply, as text.
	 */
	public void onSuccess(String t) {
	}

	public void onFailure(Throwable t, String strMsg) {
		onFailure(t);
	}

	public void onFailure(Throwable t) {
		onError(t);
	}

	public void onError(Throwable t) {
		Log.e("HttpCallback", "request failed: " + t);
	}
}
