/*
 * When a popup of the fragment closes, hides the cover layer and swaps the time-sort icon from its
 * active to its normal state.
 */
package com.example.MobileSignal;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
   final ComplaintFragment fragment;

   PopupDismissListener(ComplaintFragment fragment) {
      this.fragment = fragment;
   }

   public void onDismiss() {
      this.fragment.coverLayout.setVisibility(View.GONE);
      this.fragment.timeSortNormalIcon.setVisibility(View.VISIBLE);
      this.fragment.timeSortActiveIcon.setVisibility(View.GONE);
   }
}
