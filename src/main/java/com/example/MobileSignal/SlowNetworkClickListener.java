package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the slow network option of the problem type.
 */
class SlowNetworkClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    SlowNetworkClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 9 goes with "网速慢". The index and text must stay in step with the popup's option
        // order.
        ComplaintsNewActivity.problemFilter = 9;
        ComplaintsNewActivity.keyword = "网速慢";
        this.activity.handler.sendEmptyMessage(1);
        this.activity.problemView.setText("网速慢");
        this.activity.problemPopup.dismiss();
    }
}
