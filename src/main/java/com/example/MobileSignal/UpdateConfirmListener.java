/*
 * Confirm button of the update dialog, deciding how to fetch the new version the version check
 * found. On connected Wi-Fi it starts UpdateService with the download URL and file name, then
 * closes the update dialog. On any other network it passes the same two values to a confirmation
 * dialog on the main screen.
 */
package com.example.MobileSignal;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

import com.example.MobileSignal.service.UpdateService;

class UpdateConfirmListener implements View.OnClickListener {
    final VersionCheckCallback owner;

    UpdateConfirmListener(VersionCheckCallback vcc) {
        owner = vcc;
    }

    @Override
    public void onClick(View v) {
        ConnectivityManager connectivityManager = (ConnectivityManager) owner.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Download right away on Wi-Fi; otherwise ask the user first
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            Log.i("gean", "url:" + owner.url);
            Intent intent = new Intent(owner.activity, UpdateService.class);
            intent.putExtra("versionUrl", owner.url);
            // The file name is appDownloadName followed by updateVersionName; "App" and "1.2" give
            // "App1.2", and String.valueOf turns a null prefix into "null".
            intent.putExtra("app_name", new StringBuilder(String.valueOf(owner.activity.appDownloadName)).append(owner.activity.updateVersionName).toString());
            owner.activity.startService(intent);
            owner.activity.updateDialog.dismiss();
            return;
        }
        // Unlike the Wi-Fi branch, this path leaves the update dialog open.
        owner.activity.showWifiConfirmDialog(owner.url, new StringBuilder(String.valueOf(owner.activity.appDownloadName)).append(owner.activity.updateVersionName).toString());
    }
}
