/*
 * Loads every link the page opens back into the same WebView; returning true tells WebView the
 * navigation is already handled.
 */
package com.example.MobileSignal.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class AnswerWebViewClient extends WebViewClient {
    final AboutProblemAnswer owner;

    AnswerWebViewClient(AboutProblemAnswer aboutProblemAnswer) {
        this.owner = aboutProblemAnswer;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
