/*
 * WebChromeClient for the ad page whose progress callback has an empty body, so loading progress
 * changes nothing.
 */
package com.example.MobileSignal.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AdChromeClient extends WebChromeClient {

	final AdwareOnActivity activity;

	AdChromeClient(AdwareOnActivity app) {
		activity = app;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
	}

}
