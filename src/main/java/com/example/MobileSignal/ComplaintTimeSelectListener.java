/*
 * Checks the complaint time picked in the date-time dialog and writes it into the happen-time
 * field, refusing any time later than now.
 */
package com.example.MobileSignal;

import android.app.AlertDialog;
import android.widget.Toast;

import com.example.MobileSignal.biz.DateTimeDialog;

class ComplaintTimeSelectListener implements DateTimeDialog.OnDialogConfirmListener {
    // 外部对象reference
    final ProblemTypeActivity activity;

    ComplaintTimeSelectListener(final ProblemTypeActivity activity) {
        // 获取外部对象reference
        this.activity = activity;
    }

    @Override
    public void onConfirm(final AlertDialog dialog, final long date) {
        // The test is strict, so a time equal to the current millisecond is accepted; a rejected
        // pick puts the current time text back.
        if (date > System.currentTimeMillis()) {//选择时间不能超过当前时间
            activity.happenTimeEdit.setText(activity.currentTimeText);
            Toast.makeText(activity, "选择时间不能超过当前时间。", Toast.LENGTH_LONG).show();
            return;
        }
        activity.happenTimeEdit.setText(activity.formatTime(Long.valueOf(date)));
    }

}
