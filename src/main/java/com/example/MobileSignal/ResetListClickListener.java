package com.example.MobileSignal;

import android.view.View;

/**
 * Scrolls the list back to the top and hides the button.
 */
class ResetListClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    ResetListClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This jumps to the first row without smooth scrolling, then hides the back-to-top button.
        this.activity.listView.setSelection(0);
        this.activity.backTopButton.setVisibility(View.GONE);
    }
}
