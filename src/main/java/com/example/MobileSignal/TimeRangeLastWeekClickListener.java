package com.example.MobileSignal;

import android.view.View;

import com.example.MobileSignal.biz.DateRangeUtil;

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
        ComplaintsNewActivity.timeFilter = 3;
        // The start is computed now, not at load time. Index 3 and this start are always set
        // together here.
        ComplaintsNewActivity.startTime = DateRangeUtil.oneWeekAgo();
        this.activity.handler.sendEmptyMessage(1);
        this.activity.timeView.setText("最近一周");
        this.activity.timePopup.dismiss();
    }
}
