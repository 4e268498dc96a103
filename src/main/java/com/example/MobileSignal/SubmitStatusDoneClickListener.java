package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the done option of the submitted display status.
 */
class SubmitStatusDoneClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    SubmitStatusDoneClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.dataFilter = 1;
        // Index 1 pairs with code 2. Both are set before message 1 is sent, so the handler reads
        // them.
        ComplaintsNewActivity.sortOrder = 2;
        this.activity.handler.sendEmptyMessage(1);
        this.activity.dataView.setText("已提交");
        this.activity.dataPopup.dismiss();
    }
}
