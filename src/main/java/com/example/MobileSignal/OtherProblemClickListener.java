package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the other option of the problem type.
 */
class OtherProblemClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    OtherProblemClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 10 is the last type option and goes with "其他". The fields are set before the
        // handler is notified.
        ComplaintsNewActivity.problemFilter = 10;
        ComplaintsNewActivity.keyword = "其他";
        this.activity.handler.sendEmptyMessage(1);
        this.activity.problemView.setText("其他");
        this.activity.problemPopup.dismiss();
    }
}
