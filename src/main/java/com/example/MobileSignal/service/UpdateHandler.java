/*
 * Reacts to the outcome of an update download, passed as message codes. Code 0 sets new event text
 * on the notification and reposts it under notificationId. Code 1 leaves the switch, sets the
 * ticker text, opens the package installer on ApkFileUtil.apkFile, reposts the notification and
 * then cancels all notifications. Other codes are ignored.
 */
package com.example.MobileSignal.service;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.example.MobileSignal.biz.ApkFileUtil;

class UpdateHandler extends Handler {

    final UpdateService updateService;

    UpdateHandler(UpdateService updateservice) {
        super();
        updateService = updateservice;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                return;

            case 0: // '\0'
                updateService.notification.setLatestEventInfo(updateService, updateService.appName, "\u4E0B\u8F7D\u5931\u8D25", updateService.contentIntent);
                updateService.notificationManager.notify(updateService.notificationId, updateService.notification);
                return;

            case 1: // '\001'
                // Only code 1 reaches the install steps after the switch; every other case returns
                // first.
                break;
        }
        updateService.notification.tickerText = "\u4E0B\u8F7D\u5B8C\u6210";
        Uri uri = Uri.fromFile(ApkFileUtil.apkFile);
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context,
        // which has no task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        updateService.startActivity(intent);
        updateService.notificationManager.notify(updateService.notificationId, updateService.notification);
        // cancelAll right after notify removes every notification this app has posted, including
        // the one just shown.
        updateService.notificationManager.cancelAll();
    }
}
