/*
 * Back control for the help WebView: on the bundled help.html page it closes AboutProblemAnswer,
 * otherwise it goes back one page.
 */
package com.example.MobileSignal.view;

import android.view.View;

class HelpBackListener implements View.OnClickListener {

	final AboutProblemAnswer activity;

	HelpBackListener(AboutProblemAnswer app) {
		activity = app;
	}

	@Override
	public void onClick(View v) {
		if (("file:///android_asset/html/help.html").equals(activity.webView.getUrl())) {
			activity.finish();
		} else {
			activity.webView.goBack();
		}

	}

}
