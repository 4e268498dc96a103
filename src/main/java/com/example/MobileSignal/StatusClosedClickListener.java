package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the closed option of the complaints status.
 */
class StatusClosedClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    StatusClosedClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.progressFilter = 3;
        // Index 3 maps to code 3, while code 4 belongs to index 2.
        ComplaintsNewActivity.pageIndex = 3;
        this.activity.handler.sendEmptyMessage(1);
        this.activity.stateView.setText("已关闭");
        this.activity.progressPopup.dismiss();
    }
}
