/*
 * Opens the system location settings from a dialog button, then dismisses the dialog. If no
 * activity handles the location settings action, it falls back to the general settings screen. A
 * failure there is ignored, and the dialog is dismissed either way.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

//设置Location的点击监听
class LocationSettingsClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final MainActivity activity;

    LocationSettingsClickListener(MainActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // NEW_TASK makes the settings screen start in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // The same intent is reused with only its action changed, so it keeps the NEW_TASK
            // flag.
            intent.setAction(Settings.ACTION_SETTINGS);
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
        dialog.dismiss();
    }
}
