/*
 * Applies the one-day time filter. It sets the fragment's shared static range and start time, asks
 * the handler to re-query, shows the label and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

import com.example.MobileSignal.biz.DateRangeUtil;

class OneDayFilterClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    OneDayFilterClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Both statics are set before message 2 is sent, because the handler reads them when it
        // re-runs queryComplaints.
        TrafficFragment.timeRange = 1;
        TrafficFragment.startTime = DateRangeUtil.oneDayAgo();
        owner.handler.sendEmptyMessage(2);
        owner.timeText.setText("最近一天");
        owner.timePopup.dismiss();
    }
}
