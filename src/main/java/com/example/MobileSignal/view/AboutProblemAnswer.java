/*
 * Loads the bundled help page into a WebView whose page events go to AnswerWebViewClient and
 * progress to HelpChromeClient; the two back controls each get a separate listener built with this
 * activity.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.MobileSignal.fujian.R;

/**
 * Help: the page assets/html/help.html in a WebView; back goes back in its history or closes.
 */
public class AboutProblemAnswer extends Activity {

	WebView webView;
	ProgressBar progressBar;
	TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_problem_answer);
		titleText = (TextView) findViewById(R.id.help_title);
		progressBar = (ProgressBar) findViewById(R.id.help_progress);
		webView = (WebView) findViewById(R.id.help_webview);
		webView.setWebViewClient(new AnswerWebViewClient(this));
		webView.setWebChromeClient(new HelpChromeClient(this));
		findViewById(R.id.help_back).setOnClickListener(new HelpBackListener(this));
		findViewById(R.id.help_ll_back).setOnClickListener(new HelpLinearListener(this));
		webView.loadUrl("file:///android_asset/html/help.html");
	}
}
