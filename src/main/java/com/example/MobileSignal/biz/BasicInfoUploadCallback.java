/*
 * Receives the reply to the basic device info post. Success is ignored, and a failure only reaches
 * the base callback's handling.
 */
package com.example.MobileSignal.biz;

import com.example.MobileSignal.callback.HttpCallback;

class BasicInfoUploadCallback extends HttpCallback {

	final ComplaintUploadTask task;

	BasicInfoUploadCallback(ComplaintUploadTask task) {
		this.task = task;
	}

	@Override
	public void onSuccess(String responseObj) {

	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}
}
