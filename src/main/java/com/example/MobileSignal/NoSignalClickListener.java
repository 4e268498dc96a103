package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the no signal option of the problem type.
 */
class NoSignalClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    NoSignalClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 3 goes with "无信号". The static fields are updated before the handler is notified.
        ComplaintsNewActivity.problemFilter = 3;
        ComplaintsNewActivity.keyword = "无信号";
        this.activity.handler.sendEmptyMessage(1);
        this.activity.problemView.setText("无信号");
        this.activity.problemPopup.dismiss();
    }
}
