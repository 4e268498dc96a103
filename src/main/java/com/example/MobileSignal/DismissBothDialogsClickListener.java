/*
 * Dismisses the dialog it was built with and then the activity's quitDialog, closing both
 * together.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class DismissBothDialogsClickListener implements View.OnClickListener {
   final SetUpActivity activity;
   private final Dialog dialog;

   DismissBothDialogsClickListener(SetUpActivity activity, Dialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
      this.activity.quitDialog.dismiss();
   }
}
