package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the hang up option of the problem type.
 */
class HangUpClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    HangUpClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 7 goes with "掉话". The fields are set first, so the handler sees the new problem
        // type.
        ComplaintsNewActivity.problemFilter = 7;
        ComplaintsNewActivity.keyword = "掉话";
        this.activity.handler.sendEmptyMessage(1);
        this.activity.problemView.setText("掉话");
        this.activity.problemPopup.dismiss();
    }
}
