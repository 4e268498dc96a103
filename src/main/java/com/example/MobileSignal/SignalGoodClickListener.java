package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the signal good option of the problem type.
 */
class SignalGoodClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    SignalGoodClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each index is paired with the same text for the field and the label. Keep the index
        // matching the option's place in the popup.
        ComplaintsNewActivity.problemTypeIndex = 1;
        ComplaintsNewActivity.problemType = "信号不错";
        this.activity.handler.sendEmptyMessage(1);
        this.activity.problemTypeLabel.setText("信号不错");
        this.activity.problemTypePopup.dismiss();
    }
}
