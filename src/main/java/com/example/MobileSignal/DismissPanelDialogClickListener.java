package com.example.MobileSignal;

import android.view.View;

class DismissPanelDialogClickListener implements View.OnClickListener {
   final VersionUpdateCallback panel;

   DismissPanelDialogClickListener(VersionUpdateCallback panel) {
      this.panel = panel;
   }

   public void onClick(View view) {
      // Closes only the update dialog of the panel's activity.
      this.panel.activity.waitDialog.dismiss();
   }
}
