/*
 * Ends the complaint activity on any click of the view it is attached to, with no saving or
 * cleanup.
 */
package com.example.MobileSignal;

import android.view.View;

/**
 * 点击关闭页面
 */
final class CloseClickListener implements View.OnClickListener {
    // 外部对象reference
    final ProblemTypeActivity activity;

    // Constructor
    CloseClickListener(final ProblemTypeActivity activity){
        // 初始化外部对象引用
        this.activity = activity;
    }

    // On click
    @Override
    public void onClick(final View v) {
        activity.finish();
    }
}
