package com.example.MobileSignal;

import android.view.View;

/**
 * Click listener that dismisses the dialog
 */
final class DismissClickListener2 implements View.OnClickListener {
    // Outer specimen reference
    final MapActivity2 activity;

    // Constructor
    DismissClickListener2(final MapActivity2 activity){
        // Initialize outer specimen reference
        this.activity = activity;
    }

    // Onclick
    @Override
    public void onClick(final View v) {
        // Dismiss the dialog
        activity.dialog.dismiss();
    }
}
