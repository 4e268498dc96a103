/*
 * An HTTP callback that skips the base class's success handling and passes errors on to the base
 * class unchanged.
 */
package com.example.MobileSignal.view;

import com.example.MobileSignal.callback.HttpCallback;

/**
 * 请求回调（成功时不处理）
 */
class SilentCallback extends HttpCallback {
	
	private final NEWProblemTypeActivity activity;
	SilentCallback(NEWProblemTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
	}

}
