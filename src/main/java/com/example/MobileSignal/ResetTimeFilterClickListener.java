/*
 * Clears the time filter by setting the static time index to 0, leaving startTime unchanged. It
 * then requests a requery, restores the label and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

class ResetTimeFilterClickListener implements View.OnClickListener {
   final ComplaintFragment fragment;

   ResetTimeFilterClickListener(ComplaintFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View view) {
      ComplaintFragment.timeIndex = 0;
      this.fragment.handler.sendEmptyMessage(2);
      this.fragment.timeQualityText.setText("时间");
      this.fragment.timePopup.dismiss();
   }
}
