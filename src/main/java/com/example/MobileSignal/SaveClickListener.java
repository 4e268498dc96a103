/*
 * Saves the failed complaint locally instead of sending it. For a non-empty key it stores the
 * processed complaint, clears the cached signal values and call id, closes the failure dialog,
 * tells the saved-complaints list to refresh, ends the activity and confirms with a toast.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 保存按钮点击事件
 */
class SaveClickListener implements View.OnClickListener {
    final ProblemTypeActivity activity;

    private final String text;

    SaveClickListener(ProblemTypeActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View v) {

        // A null or empty key leaves everything as it is, including the open failure dialog.
        if (null != text && !"".equals(text)) {
            activity.saveProcessedComplaint(text);

            activity.configEditor.putString("WCDMARscp", "");
            activity.configEditor.putString("WCDMAEcio", "");
            activity.configEditor.putString("GSMRxlev", "");
            activity.configEditor.putString("callId", "");
            activity.configEditor.putString("LTERsrp", "");
            activity.configEditor.putString("LTESinr", "");
            // commit() writes synchronously, so the cleared values are stored before the activity
            // finishes.
            activity.configEditor.commit();
            // 关闭投诉失败提示框
            activity.failureDialog.dismiss();
            // 发送保存成功广播
            final Intent refreshIntent = new Intent(
                    new StringBuilder(String.valueOf(activity.packagePrefix))
                            .append("android.intent.action.saveComplaints.refresh")
                            .toString());
            activity.sendBroadcast(refreshIntent);
            activity.finish();
            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
        }
    }
}
