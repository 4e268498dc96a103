package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the submitted option of the complaints status.
 */
class StatusSubmittedClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    StatusSubmittedClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.progressFilter = 1;
        // Index 1 sends status code 0. Index and code differ, so the code, not the index, carries
        // the status value.
        ComplaintsNewActivity.pageIndex = 0;
        this.activity.handler.sendEmptyMessage(1);
        this.activity.stateView.setText("已提交");
        this.activity.progressPopup.dismiss();
    }
}
