/*
 * Selecting "未提交" sets the static filter to 2 and the sort order to 1. It then sends message 1 to
 * the activity's handler, updates the label text and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

/**
 * 投诉界面-未提交选项点击监听器
 * 单击"未提交"时，设置筛选条件，发送消息并关闭弹窗
 */
class ComplaintsUnsubmitListener implements View.OnClickListener{

    private final ComplaintsNewActivity activity;

    ComplaintsUnsubmitListener(ComplaintsNewActivity activity){
        this.activity = activity;
    }

    public void onClick(View v) {

        ComplaintsNewActivity.dataFilter = 2; // 2=未提交
        ComplaintsNewActivity.sortOrder = 1;
        activity.handler.sendEmptyMessage(1);
        activity.dataView.setText("未提交");
        activity.dataPopup.dismiss();
    }
}
