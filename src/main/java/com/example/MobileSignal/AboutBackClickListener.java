/*
 * A click listener that ends the about screen it was built with by calling finish on that activity
 * when tapped.
 */
package com.example.MobileSignal;

import android.view.View;

/**
 * Closes the about screen when clicked.
 */
class AboutBackClickListener implements View.OnClickListener {
    final About_Activity activity;

    AboutBackClickListener(About_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
