package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the "Very Good" option in the rating.
 */
class RatingVeryGoodClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    RatingVeryGoodClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both static fields are set before message 1 is sent, so the handler sees the new rating.
        // Label and field use the same text.
        ComplaintsNewActivity.signalFilter = 4;
        ComplaintsNewActivity.searchText = "非常好";
        this.activity.handler.sendEmptyMessage(1);
        this.activity.qualityView.setText("非常好");
        this.activity.qualityPopup.dismiss();
    }
}
