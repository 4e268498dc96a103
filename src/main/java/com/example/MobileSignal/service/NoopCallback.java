/*
 * HTTP callback that discards any successful response and leaves error handling to the base
 * HttpCallback.
 */
package com.example.MobileSignal.service;

import com.example.MobileSignal.callback.HttpCallback;

class NoopCallback extends HttpCallback {

	final SignalService service;

	NoopCallback(SignalService signalService) {
		this.service = signalService;
	}

	@Override
	public void onSuccess(String data) {
	}

	@Override
	public void onError(Throwable t) {
		super.onError(t);
	}

}
