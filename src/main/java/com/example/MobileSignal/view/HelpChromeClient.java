/*
 * Mirrors WebView loading progress (0 to 100) into the help activity's progress bar, and once
 * loading reaches 100 also copies the page title into the title text.
 */
package com.example.MobileSignal.view;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class HelpChromeClient extends WebChromeClient {

	final AboutProblemAnswer activity;

	HelpChromeClient(AboutProblemAnswer app) {
		activity = app;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		if (progress == 100) {
			activity.progressBar.setProgress(progress);
			activity.titleText.setText(view.getTitle());
		} else {
			activity.progressBar.setProgress(progress);
		}
	}

}
