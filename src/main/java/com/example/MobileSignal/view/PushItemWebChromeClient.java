/*
 * Passes the web page's loading progress, from 0 to 100, to the activity's progress bar; each
 * value, including 100, is set as is.
 */
package com.example.MobileSignal.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class PushItemWebChromeClient extends WebChromeClient {
		final PushItemActivity activity;
		PushItemWebChromeClient(PushItemActivity activity){
			this.activity = activity;
		}
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if(newProgress==100){
				activity.progressBar.setProgress(newProgress);
			}else{
				activity.progressBar.setProgress(newProgress);
			}
		}
	}
