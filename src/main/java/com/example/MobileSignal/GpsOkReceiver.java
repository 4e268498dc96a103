/*
 * Resends a stalled complaint when the app broadcasts a location fix. It acts only when
 * locationPending is set, a wait dialog is still showing and the city code is known. The loading
 * dialog path calls submitComplaint and the alert dialog path calls resubmitComplaint, both with
 * the stored submit timestamp.
 */
package com.example.MobileSignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 定位成功广播
 */
class GpsOkReceiver extends BroadcastReceiver {
    final ProblemTypeActivity activity;

    GpsOkReceiver(ProblemTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 定位成功重发投诉
        if (intent.getAction().equals(new StringBuilder(
                String.valueOf(activity.packagePrefix)).append(
                "android.intent.action.MobileSignal.GPS.OK").toString())) {
            if (activity.locationPending) {
                // The flag is cleared first so one broadcast triggers at most one send; every
                // branch that does not send sets it back to true.
                activity.locationPending = false;
                // loadingDialog is checked first, so when both dialogs exist the alertDialog
                // branch is never reached.
                if (activity.loadingDialog != null) {
                    if (!activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                        activity.locationPending = true;
                    } else {
                        // Without a city code the send waits for a later fix.
                        if (AppDateApplication.cityCode != null) {
                            activity.submitComplaint(activity.submitTimestamp);
                        } else {
                            activity.locationPending = true;
                        }
                    }
                } else if (activity.alertDialog != null) {
                    if (!activity.alertDialog.isShowing()) {
                        activity.alertDialog.dismiss();
                        activity.locationPending = true;
                    } else {
                        if (AppDateApplication.cityCode != null) {
                            activity.resubmitComplaint(activity.submitTimestamp);
                        } else {
                            activity.locationPending = true;
                        }
                    }
                } else {
                    activity.locationPending = true;
                }

            }
        }
    }
}
