/*
 * Sets TrafficFragment's static timeRange to 0, sends message 2 to the fragment's handler, puts
 * the time label back to its start-time text and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

class ResetStartTimeClickListener implements View.OnClickListener {

    final TrafficFragment fragment;

    ResetStartTimeClickListener(TrafficFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TrafficFragment.timeRange = 0;
        fragment.handler.sendEmptyMessage(2);
        fragment.timeText.setText("开始时间");
        fragment.timePopup.dismiss();
    }

}
