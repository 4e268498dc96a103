package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the processing option of the complaints status.
 */
class StatusProcessingClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    StatusProcessingClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.progressFilter = 2;
        // Index 2 maps to code 4, not 2. The codes do not follow the menu order.
        ComplaintsNewActivity.pageIndex = 4;
        this.activity.handler.sendEmptyMessage(1);
        this.activity.stateView.setText("处理中");
        this.activity.progressPopup.dismiss();
    }
}
