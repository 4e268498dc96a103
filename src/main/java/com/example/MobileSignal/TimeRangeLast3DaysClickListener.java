package com.example.MobileSignal;

import android.view.View;

import com.example.MobileSignal.biz.DateRangeUtil;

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
        ComplaintsNewActivity.timeFilter = 2;
        // The start is taken at click time and stored with index 2 before the handler is notified
        // with message 1.
        ComplaintsNewActivity.startTime = DateRangeUtil.threeDaysAgo();
        this.activity.handler.sendEmptyMessage(1);
        this.activity.timeView.setText("最近三天");
        this.activity.timePopup.dismiss();
    }
}
