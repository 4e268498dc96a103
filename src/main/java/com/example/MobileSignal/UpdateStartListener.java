/*
 * Starts the update download after the user agrees in a second dialog, then closes both the main
 * screen's update dialog and that second dialog.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.MobileSignal.service.UpdateService;

class UpdateStartListener implements View.OnClickListener {
    final MainActivity activity;
    private final String versionUrl;
    private final String appName;
    private final Dialog dialog;

    UpdateStartListener(MainActivity activity, String versionUrl, String appName, Dialog dialog) {
        this.activity = activity;
        this.versionUrl = versionUrl;
        this.appName = appName;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UpdateService.class);
        // The extra keys match the ones UpdateConfirmListener sends, so UpdateService gets the
        // same inputs on both paths.
        intent.putExtra("versionUrl", versionUrl);
        intent.putExtra("app_name", appName);
        activity.startService(intent);
        activity.updateDialog.dismiss();
        dialog.dismiss();
    }
}
