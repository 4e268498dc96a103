package com.example.MobileSignal;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
   final ComplaintFragment fragment;

   PopupDismissListener(ComplaintFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Runs however the popup closes. It hides the cover and shows the normal sort icon again.
    */
   public void onDismiss() {
      this.fragment.coverLayout.setVisibility(8);
      this.fragment.timeSortNormalIcon.setVisibility(0);
      this.fragment.timeSortActiveIcon.setVisibility(8);
   }
}
