/*
 * Time-filter option that sets the static time index to 1 and the start time to one day back, asks
 * the fragment's handler to requery with message 2, relabels the filter and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

import com.example.MobileSignal.biz.DateRangeUtil;

class LastDayFilterClickListener implements View.OnClickListener {
   final ComplaintFragment fragment;

   LastDayFilterClickListener(ComplaintFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View view) {
      ComplaintFragment.timeIndex = 1;
      ComplaintFragment.startTime = DateRangeUtil.oneDayAgo();
      this.fragment.handler.sendEmptyMessage(2);
      this.fragment.timeQualityText.setText("最近一天");
      this.fragment.timePopup.dismiss();
   }
}
