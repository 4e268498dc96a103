/*
 * Closes the fragment's deleteDialog without deleting anything.
 */
package com.example.MobileSignal;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
   final ComplaintFragment fragment;

   DismissDialogClickListener(ComplaintFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View view) {
      this.fragment.deleteDialog.dismiss();
   }
}
