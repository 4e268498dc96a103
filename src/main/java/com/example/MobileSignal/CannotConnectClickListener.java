package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the cannot connect option of the problem type.
 */
class CannotConnectClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    CannotConnectClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 4 goes with "无法接通". The index and the text must change together, or the filter and
        // label disagree.
        ComplaintsNewActivity.problemFilter = 4;
        ComplaintsNewActivity.keyword = "无法接通";
        this.activity.handler.sendEmptyMessage(1);
        this.activity.problemView.setText("无法接通");
        this.activity.problemPopup.dismiss();
    }
}
