/*
 * Click handler that closes the traffic-cleanup settings screen by finishing the given
 * DataCleanSetActivity, without saving anything.
 */
package com.example.MobileSignal;

import android.view.View;

/**
 * 日常流量清理设置-取消按钮监听器
 * 关闭日常流量清理设置页面
 */
class CancelCleanSettingsListener implements View.OnClickListener {

    private final DataCleanSetActivity activity;

    CancelCleanSettingsListener(DataCleanSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
