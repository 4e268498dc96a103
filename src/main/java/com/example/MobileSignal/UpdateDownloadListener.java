/*
 * Starts the app update download from a button in the update prompt, reading the activity and
 * download URL through the VersionUpdateCallback it was built with. On Wi-Fi it hands the URL and
 * app name to UpdateService and closes the wait dialog. Otherwise it calls the activity's
 * downloadFile with the same URL and name.
 */
package com.example.MobileSignal;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.View;

import com.example.MobileSignal.service.UpdateService;

final class UpdateDownloadListener implements View.OnClickListener {

    final VersionUpdateCallback callback;

    UpdateDownloadListener(final VersionUpdateCallback versionCallback) {
        this.callback = versionCallback;
    }

    @Override
    public void onClick(final View v) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) callback.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check covers devices that report no Wi-Fi network info, before isConnected is
        // called.
        if (connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null
                && connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            Log.i("updater", "url:" + callback.url);
            final Intent intent = new Intent(callback.activity, UpdateService.class);
            intent.putExtra("versionUrl", callback.url);
            // The app name is appNamePrefix followed by appNameSuffix; a null prefix becomes the
            // text "null".
            intent.putExtra("app_name",
                    new StringBuilder(String.valueOf(callback.activity.appNamePrefix))
                            .append(callback.activity.appNameSuffix).toString());
            callback.activity.startService(intent);
            callback.activity.waitDialog.dismiss();
        } else {
            callback.activity
                    .downloadFile(
                            callback.url,
                            new StringBuilder(String.valueOf(callback.activity.appNamePrefix))
                                    .append(callback.activity.appNameSuffix).toString());

        }
    }

}
