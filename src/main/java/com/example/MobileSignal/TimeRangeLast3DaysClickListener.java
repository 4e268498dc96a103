package com.example.MobileSignal;

import android.view.View;

import com.example.MobileSignal.biz.TimeRanges;

/**
 * Listener that processes the click event of the last 3 days option of the time range.
 */
class TimeRangeLast3DaysClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    TimeRangeLast3DaysClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.timeRangeIndex = 2;
        // The start is taken at click time and stored with index 2 before the handler is notified
        // with message 1.
        ComplaintsNewActivity.timeRangeStart = TimeRanges.threeDaysAgo();
        this.activity.handler.sendEmptyMessage(1);
        this.activity.timeRangeLabel.setText("最近三天");
        this.activity.timeRangePopup.dismiss();
    }
}
