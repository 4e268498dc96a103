/*
 * On click, checks the complaint button, switches the tab host to the "Complaint" tab and
 * dismisses the clear-complaints dialog, the same steps the Back key listener takes.
 */
package com.example.MobileSignal;

import android.view.View;

/**
 * 投诉选项卡点击监听器
 * 点击时切换到投诉标签页并关闭对话框
 */
class ComplaintTabClickListener implements View.OnClickListener {
    private final MainActivity activity;

    ComplaintTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.complaintButton.setChecked(true);
        activity.tabHost.setCurrentTabByTag("Complaint");
        activity.clearComplaintsDialog.dismiss();
    }
}
