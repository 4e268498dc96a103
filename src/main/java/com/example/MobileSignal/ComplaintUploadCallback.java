/*
 * Handles the server reply to a complaint resent from the failure dialog, where
 * LocationConfirmListener put up alertDialog as the wait indicator. On success it does the same
 * save-once, delete-records and clear-cache steps as ComplaintSubmitCallback, then closes the
 * screen and broadcasts a list refresh. It neither touches canSubmit nor updates the complaint
 * flag. On failure it only closes the wait dialog and shows the failure dialog again, leaving
 * locationPending and canSubmit unchanged.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.widget.Toast;

import com.example.MobileSignal.callback.HttpCallback;

/**
 * 保存草稿并且投诉
 */
class ComplaintUploadCallback extends HttpCallback {
    final ProblemTypeActivity activity;

    private final String text;

    ComplaintUploadCallback(ProblemTypeActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        if (null != t) {
            if (null != text && !"".equals(text)) {
                // isCollecting keeps the draft and call detail from being saved more than once.
                if (activity.isCollecting) {
                    activity.isCollecting = false;
                    activity.saveDraft(text);
                    activity.saveCallDetail();
                }
                // 更新通话记录
                if (null != activity.callId
                        && !"".equals(activity.callId)) {
                    activity.dbHelper
                            .deleteComplaintRadiosByCallId(activity.callId);
                } else {
                    activity.dbHelper.deleteComplaintRadiosByCallId(text);
                }
                activity.configEditor.putString("WCDMARscp", "");
                activity.configEditor.putString("WCDMAEcio", "");
                activity.configEditor.putString("GSMRxlev", "");
                activity.configEditor.putString("LTERsrp", "");
                activity.configEditor.putString("LTESinr", "");
                activity.configEditor.putString("callId", "");
                activity.configEditor.commit();
            }
            activity.alertDialog.dismiss();
            final Intent refreshIntent = new Intent(
                    new StringBuilder(String.valueOf(activity.packagePrefix))
                            .append("android.intent.action.iWantToComplaints.refresh")
                            .toString());
            activity.sendBroadcast(refreshIntent);// 通知投诉页面刷新列表
            activity.finish();
            // finish() only schedules the close, so these flag writes still reach the activity.
            activity.isCollecting = true;
            activity.locationPending = false;
            Toast.makeText(activity, "投诉成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        super.onFailure(t, strMsg);
        if (null != activity.alertDialog) {
            activity.alertDialog.dismiss();
        }
        if (null != text && !"".equals(text)) {
            activity.showFailureDialog(text);
        }
    }
}
