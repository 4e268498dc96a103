/*
 * Time-filter option that sets the static time index to 2 and the start time to three days back,
 * posts message 2 for a requery, relabels the filter and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

import com.example.MobileSignal.biz.DateRangeUtil;

class LastThreeDaysFilterClickListener implements View.OnClickListener {
   final ComplaintFragment fragment;

   LastThreeDaysFilterClickListener(ComplaintFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View view) {
      ComplaintFragment.timeIndex = 2;
      ComplaintFragment.startTime = DateRangeUtil.threeDaysAgo();
      this.fragment.handler.sendEmptyMessage(2);
      this.fragment.timeQualityText.setText("最近三天");
      this.fragment.timePopup.dismiss();
   }
}
