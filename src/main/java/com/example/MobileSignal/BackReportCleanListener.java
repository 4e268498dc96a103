/*
 * Click handler that closes the complaint-cleanup settings screen by finishing the given
 * DataReportCleanSetActivity, without saving anything.
 */
package com.example.MobileSignal;

import android.view.View;

/**
 * 日常投诉清理设置-按钮监听器
 * 关闭日常投诉清理设置页面
 */
class BackReportCleanListener implements View.OnClickListener {

    private final DataReportCleanSetActivity activity;

    BackReportCleanListener(DataReportCleanSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
