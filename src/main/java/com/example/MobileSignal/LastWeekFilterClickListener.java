/*
 * Time-filter option that sets the static time index to 3 and the start time to one week back,
 * posts message 2 for a requery, relabels the filter and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

import com.example.MobileSignal.biz.DateRangeUtil;

class LastWeekFilterClickListener implements View.OnClickListener {
   final ComplaintFragment fragment;

   LastWeekFilterClickListener(ComplaintFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View view) {
      ComplaintFragment.timeIndex = 3;
      ComplaintFragment.startTime = DateRangeUtil.oneWeekAgo();
      this.fragment.handler.sendEmptyMessage(2);
      this.fragment.timeQualityText.setText("最近一周");
      this.fragment.timePopup.dismiss();
   }
}
