package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the none option of the submitted display status.
 */
class SubmitStatusNoneClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    SubmitStatusNoneClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 0 clears the submit-status filter. submitStatusCode keeps its previous value and
        // is not reset.
        ComplaintsNewActivity.dataFilter = 0;
        this.activity.handler.sendEmptyMessage(1);
        this.activity.dataView.setText("提交状态");
        this.activity.dataPopup.dismiss();
    }
}
