package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the network busy option of the problem type.
 */
class NetworkBusyClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    NetworkBusyClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 6 goes with "网络正忙". The text stored in problemType is the same string shown on the
        // label.
        ComplaintsNewActivity.problemFilter = 6;
        ComplaintsNewActivity.keyword = "网络正忙";
        this.activity.handler.sendEmptyMessage(1);
        this.activity.problemView.setText("网络正忙");
        this.activity.problemPopup.dismiss();
    }
}
