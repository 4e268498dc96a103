/*
 * A click listener that closes the about screen it was built with by calling finish on that
 * activity on any tap.
 */
package com.example.MobileSignal;

import android.view.View;

/**
 * Closes the about screen when clicked.
 */
class AboutFinishClickListener implements View.OnClickListener {
    final About_Activity activity;

    AboutFinishClickListener(About_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
