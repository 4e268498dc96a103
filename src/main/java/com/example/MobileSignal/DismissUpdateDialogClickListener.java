/*
 * Cancel handler for the update dialog: it dismisses the activity's quitDialog, which
 * VersionCheckCallback2 fills with the update view.
 */
package com.example.MobileSignal;

import android.view.View;

class DismissUpdateDialogClickListener implements View.OnClickListener {
   final VersionCheckCallback2 owner;

   DismissUpdateDialogClickListener(VersionCheckCallback2 owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      this.owner.activity.quitDialog.dismiss();
   }
}
