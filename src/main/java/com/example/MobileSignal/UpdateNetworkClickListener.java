/*
 * Confirm handler for the update dialog. When Wi-Fi is connected it starts UpdateService straight
 * away with the owner's url; otherwise it passes the same url and app name to
 * showWifiConfirmDialog.
 */
package com.example.MobileSignal;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.example.MobileSignal.service.UpdateService;

class UpdateNetworkClickListener implements View.OnClickListener {
   final VersionCheckCallback2 owner;

   UpdateNetworkClickListener(VersionCheckCallback2 owner) {
      this.owner = owner;
   }

   public void onClick(View view) {
      // On Wi-Fi download directly, otherwise ask first
      NetworkInfo wifiInfo = ((ConnectivityManager)this.owner.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      // A null result from getNetworkInfo, as on a device without Wi-Fi, counts as not connected.
      if(wifiInfo != null && wifiInfo.isConnected()) {
         Log.i("devtag", "url:" + this.owner.url);
         Intent intent = new Intent(this.owner.activity, UpdateService.class);
         intent.putExtra("versionUrl", this.owner.url);
         // The app name is appDownloadName followed by feedbackUrl, which VersionCheckCallback2
         // sets from the response's "version" field.
         intent.putExtra("app_name", this.owner.activity.appDownloadName + this.owner.activity.feedbackUrl);
         this.owner.activity.startService(intent);
         this.owner.activity.quitDialog.dismiss();
      } else {
         this.owner.activity.showWifiConfirmDialog(this.owner.url, this.owner.activity.appDownloadName + this.owner.activity.feedbackUrl);
      }

   }
}
