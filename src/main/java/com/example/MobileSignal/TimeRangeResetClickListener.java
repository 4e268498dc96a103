package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the reset option of the time range.
 */
class TimeRangeResetClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    TimeRangeResetClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 0 clears the time filter. timeRangeStart keeps its old value and is not reset
        // here.
        ComplaintsNewActivity.timeFilter = 0;
        this.activity.handler.sendEmptyMessage(1);
        this.activity.timeView.setText("开始时间");
        this.activity.timePopup.dismiss();
    }
}
