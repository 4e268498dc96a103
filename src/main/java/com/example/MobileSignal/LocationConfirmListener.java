/*
 * Retries a failed complaint from the failure dialog's confirm button. For a non-empty complaint
 * key it puts up a non-cancelable LoadingDialog2 as alertDialog, which ComplaintUploadCallback and
 * GpsOkReceiver later use. With a network but no city code it asks for a location fix and resends
 * at once. With a city code it resends only while locationPending is set. Without a network it
 * drops the wait dialog and re-arms submission.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.MobileSignal.biz.NetworkUtils;
import com.example.MobileSignal.view.LoadingDialog2;

/**
 * 失败对话框确定按钮点击listener，重新提交投诉
 */
class LocationConfirmListener implements View.OnClickListener {
    // 外部对象reference
    final ProblemTypeActivity activity;

    private final String text;

    LocationConfirmListener(final ProblemTypeActivity activity,
                            final String text) {
        this.activity = activity;
        this.text = text;
    }

    // on click
    @Override
    public void onClick(final View v) {

        // 消除失败警告对话框
        activity.failureDialog.dismiss();

        // With a null or empty key, only the failure dialog is closed.
        if (null != text && !"".equals(text)) {
            activity.alertDialog = LoadingDialog2.create(activity);
            activity.alertDialog.show();
            // Touches outside the dialog and the back key cannot close it, so only code such as
            // ComplaintUploadCallback's dismiss does.
            activity.alertDialog.setCanceledOnTouchOutside(false);
            activity.alertDialog.setCancelable(false);

            if (NetworkUtils.isNetworkAvailable(activity)) {
                // 城市定位失败
                if (null == AppDateApplication.cityCode) {
                    // 发送定位广播
                    final Intent requestLocationIntent = new Intent(
                            new StringBuilder(String.valueOf(activity.packagePrefix))
                                    .append("android.intent.action.mobilesignal.reqLocation")
                                    .toString());
                    // Two broadcasts go out: one requests a location and the other signals the
                    // location button. The resend follows without waiting for the fix.
                    activity.sendBroadcast(requestLocationIntent);
                    // 定位点击发射
                    final Intent buttonIntent = new Intent(
                            new StringBuilder(String.valueOf(activity.packagePrefix))
                                    .append("android.intent.action.mobilesignal.signalBtnLocation")
                                    .toString());
                    activity.sendBroadcast(buttonIntent);
                    activity.resubmitComplaint(text);
                }
                // 定位成功，且状态为可发送
                else {
                    if (activity.locationPending) {
                        activity.resubmitComplaint(text);
                    }
                }
            } else {
                // 关闭等待提示对话框
                activity.alertDialog.dismiss();
                // 关闭可投诉状态
                activity.locationPending = true;
                // 点亮投诉按钮
                activity.canSubmit = true;
                // 提示网络不可用
                Toast.makeText(activity, "当前网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
