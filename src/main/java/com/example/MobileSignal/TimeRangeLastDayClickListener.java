package com.example.MobileSignal;

import android.view.View;

import com.example.MobileSignal.biz.DateRangeUtil;

/**
 * Listener that processes the click event of the last day option of the time range.
 */
class TimeRangeLastDayClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    TimeRangeLastDayClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.timeFilter = 1;
        // The start is computed when the option is clicked, so the window is relative to that
        // moment. It does not move when the data loads later.
        ComplaintsNewActivity.startTime = DateRangeUtil.oneDayAgo();
        this.activity.handler.sendEmptyMessage(1);
        this.activity.timeView.setText("最近一天");
        this.activity.timePopup.dismiss();
    }
}
