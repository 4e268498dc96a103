/*
 * Applies the three-day time filter. It sets the shared static range and start time, asks the
 * handler to re-query, shows the label and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

import com.example.MobileSignal.biz.DateRangeUtil;

class ThreeDayFilterClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    ThreeDayFilterClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Range 2 pairs with threeDaysAgo(). Both statics are written before message 2 is posted.
        TrafficFragment.timeRange = 2;
        TrafficFragment.startTime = DateRangeUtil.threeDaysAgo();
        owner.handler.sendEmptyMessage(2);
        owner.timeText.setText("最近三天");
        owner.timePopup.dismiss();
    }
}
