/*
 * Drops a successful HTTP reply entirely, without calling the superclass, and passes a failure
 * only to HttpCallback's default handling.
 */
package com.example.MobileSignal.view;

import com.example.MobileSignal.http.HttpCallback;

class SilentCallback2 extends HttpCallback {
	final DetailedInfoComplainActivity activity;

	SilentCallback2(DetailedInfoComplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}
}
