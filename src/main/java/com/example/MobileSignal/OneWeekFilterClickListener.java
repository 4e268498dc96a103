/*
 * Applies the one-week time filter. It sets the shared static range and start time, asks the
 * handler to re-query, shows the label and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

import com.example.MobileSignal.biz.DateRangeUtil;

class OneWeekFilterClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    OneWeekFilterClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // Range 3 pairs with oneWeekAgo(). Both statics are set before message 2 is sent, since
        // the handler reads them when it re-queries.
        TrafficFragment.timeRange = 3;
        TrafficFragment.startTime = DateRangeUtil.oneWeekAgo();
        owner.handler.sendEmptyMessage(2);
        owner.timeText.setText("最近一周");
        owner.timePopup.dismiss();
    }
}
