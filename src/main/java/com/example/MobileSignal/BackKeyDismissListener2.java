/*
 * Closes the fragment's deleteDialog when the back key is pressed.
 */
package com.example.MobileSignal;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener2 implements DialogInterface.OnKeyListener {
   final ComplaintFragment fragment;

   BackKeyDismissListener2(ComplaintFragment fragment) {
      this.fragment = fragment;
   }

   public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
      // Back key on any action other than key-up
      if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
         this.fragment.deleteDialog.dismiss();
      }

      // Returning false leaves the event unconsumed, so the dialog's own key handling still runs.
      return false;
   }
}
