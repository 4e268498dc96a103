/*
 * Dismisses only the dialog passed to its constructor and leaves the activity's other dialogs
 * open.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class DismissDialogOnlyClickListener implements View.OnClickListener {
   final SetUpActivity activity;
   private final Dialog dialog;

   DismissDialogOnlyClickListener(SetUpActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
