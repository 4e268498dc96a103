package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the signal bad option of the problem type.
 */
class SignalBadClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    SignalBadClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 2 goes with "信号不好". The fields are set before message 1 is sent, so the handler
        // reads the new choice.
        ComplaintsNewActivity.problemFilter = 2;
        ComplaintsNewActivity.keyword = "信号不好";
        this.activity.handler.sendEmptyMessage(1);
        this.activity.problemView.setText("信号不好");
        this.activity.problemPopup.dismiss();
    }
}
