/*
 * Help-screen click handler: on help.html it finishes AboutProblemAnswer, on any other page it
 * steps the WebView back.
 */
package com.example.MobileSignal.view;

import android.view.View;

class HelpLinearListener implements View.OnClickListener {

	final AboutProblemAnswer activity;

	HelpLinearListener(AboutProblemAnswer app) {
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
