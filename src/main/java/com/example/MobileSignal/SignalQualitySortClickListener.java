/*
 * Resets the static signal index to 0 and posts message 2 for a requery. It then restores the
 * quality label and closes the signal popup.
 */
package com.example.MobileSignal;

import android.view.View;

class SignalQualitySortClickListener implements View.OnClickListener {
   final ComplaintFragment fragment;

   SignalQualitySortClickListener(ComplaintFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View view) {
      ComplaintFragment.signalIndex = 0;
      this.fragment.handler.sendEmptyMessage(2);
      this.fragment.qualityLabel.setText("信号质量");
      this.fragment.signalPopup.dismiss();
   }
}
