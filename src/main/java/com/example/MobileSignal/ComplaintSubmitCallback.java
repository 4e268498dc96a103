/*
 * Handles the server reply to a complaint sent while the loading dialog is up. On a non-null reply
 * it saves the draft and call detail once, removes the call's stored radio records and clears the
 * cached signal values. It then resets the activity's submit flags, closes the screen, tells the
 * complaint list to refresh and marks the record as complained. On failure it re-arms submission
 * so a later location broadcast or retry can send again, and it shows the failure dialog.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.widget.Toast;

import com.example.MobileSignal.callback.HttpCallback;

/**
 * 投诉并且保存草稿
 */
class ComplaintSubmitCallback extends HttpCallback {
    // 外部对象reference
    final ProblemTypeActivity activity;

    private final String text;

    ComplaintSubmitCallback(final ProblemTypeActivity activity, final String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onSuccess(final String t) {
        super.onSuccess(t);
        // A null reply body counts as no result, so nothing below runs.
        if (null != t) {
            if (null != text && !"".equals(text)) {
                // isCollecting stops the draft from being saved twice; it is set back to true
                // further down once the screen is done.
                if (activity.isCollecting) {
                    activity.isCollecting = false;
                    // 仅保存一次草稿
                    activity.saveDraft(text);
                    activity.saveCallDetail();//保存信令
                }
                // 更新通话记录
                if (null != activity.callId && !"".equals(activity.callId)) {
                    activity.dbHelper
                            .deleteComplaintRadiosByCallId(activity.callId);
                } else {
                    activity.dbHelper.deleteComplaintRadiosByCallId(text);
                }
                // 投诉之后清空rsrp等值
                activity.configEditor.putString("WCDMARscp", "");
                activity.configEditor.putString("WCDMAEcio", "");
                activity.configEditor.putString("GSMRxlev", "");
                activity.configEditor.putString("callId", "");
                activity.configEditor.putString("LTERsrp", "");
                activity.configEditor.putString("LTESinr", "");
                activity.configEditor.commit();
            }
            // 等待框已关闭时恢复可投诉状态
            if (!activity.loadingDialog.isShowing()) {
                activity.canSubmit = true;
            }
            activity.isCollecting = true;
            activity.locationPending = false;
            activity.loadingDialog.dismiss();
            activity.finish();
            final Intent refreshIntent = new Intent(
                    new StringBuilder(String.valueOf(activity.packagePrefix))
                            .append("android.intent.action.iWantToComplaints.refresh")
                            .toString());
            activity.sendBroadcast(refreshIntent);// 通知投诉页面刷新列表
            ProblemTypeActivity.pendingCount = 1;
            // Uses the in-memory callId, or the text key when it is empty; the stored "callId" was already cleared above.
            activity.dbHelper.updateComplaintFlag(
                    null != activity.callId && !"".equals(activity.callId) ? activity.callId : text, "1");
            Toast.makeText(activity, "投诉成功", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(final Throwable t) {
        super.onFailure(t);
        if (null != activity.loadingDialog) {
            activity.loadingDialog.dismiss();
            if (!activity.loadingDialog.isShowing()) {
                activity.canSubmit = true;
                // Setting locationPending here lets GpsOkReceiver resend the complaint on the next
                // location fix.
                activity.locationPending = true;
            }
        }

        if (null != text && !"".equals(text)) {
            activity.showFailureDialog(text);
        }
    }
}
