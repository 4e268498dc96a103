package com.example.MobileSignal;

import android.view.View;

class DismissPanelDialogClickListener implements View.OnClickListener {
   final VersionUpdateCallback panel;

   DismissPanelDialogClickListener(VersionUpdateCallback panel) {
      this.panel = panel;
   }

   public void onClick(View view) {
      // Closes only the time popup of the panel's activity.
      this.panel.activity.timePopup.dismiss();
   }
}
