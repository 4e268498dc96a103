package com.example.MobileSignal;

import android.view.View;

import com.example.MobileSignal.biz.TimeRanges;

/**
 * Listener that processes the click event of the last week option of the time range.
 */
class TimeRangeLastWeekClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    TimeRangeLastWeekClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.timeRangeIndex = 3;
        // The start is computed now, not at load time. Index 3 and this start are always set
        // together here.
        ComplaintsNewActivity.timeRangeStart = TimeRanges.oneWeekAgo();
        this.activity.handler.sendEmptyMessage(1);
        this.activity.timeRangeLabel.setText("最近一周");
        this.activity.timeRangePopup.dismiss();
    }
}
