/*
 * Starts UpdateService with the given url and app name as extras, then dismisses the activity's
 * quitDialog and the dialog this listener was built with.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.MobileSignal.service.UpdateService;

class StartUpdateClickListener implements View.OnClickListener {
   final SetUpActivity activity;
   private final String appName;
   private final Dialog dialog;
   private final String url;

   StartUpdateClickListener(SetUpActivity activity, String url, String appName, Dialog dialog) {
      this.activity = activity;
      this.url = url;
      this.appName = appName;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      // The intent is explicit and built on the activity context; startService returns at once, so
      // the dialogs close while the service starts.
      Intent intent = new Intent(this.activity, UpdateService.class);
      intent.putExtra("versionUrl", this.url);
      intent.putExtra("app_name", this.appName);
      this.activity.startService(intent);
      this.activity.quitDialog.dismiss();
      this.dialog.dismiss();
   }
}
