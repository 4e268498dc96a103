/*
 * Loads every link in the same WebView and returns true, so the app handles the URL itself rather
 * than handing it to another app.
 */
package com.example.MobileSignal.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PushItemWebViewClient extends WebViewClient{
		final PushItemActivity activity;

		PushItemWebViewClient(PushItemActivity activity){
			this.activity = activity;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
