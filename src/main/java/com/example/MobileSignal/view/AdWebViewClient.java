/*
 * Keeps link navigation inside the ad WebView by loading each requested URL into the same view and
 * returning true, which suppresses the default handling.
 */
package com.example.MobileSignal.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AdWebViewClient extends WebViewClient {

	final AdwareOnActivity activity;

	AdWebViewClient(AdwareOnActivity app) {
		activity = app;
	}

	// 在当前WebView中加载链接
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

}
