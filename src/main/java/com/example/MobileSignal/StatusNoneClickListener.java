package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the none option of the complaints status.
 */
class StatusNoneClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    StatusNoneClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 0 clears the status filter. statusCode keeps its previous value.
        ComplaintsNewActivity.progressFilter = 0;
        this.activity.handler.sendEmptyMessage(1);
        this.activity.stateView.setText("当前状态");
        this.activity.progressPopup.dismiss();
    }
}
