/*
 * Dismisses the complaint activity's failure dialog when the back key goes down on it, using the
 * dialog stored in the activity's failureDialog field.
 */
package com.example.MobileSignal;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    // 外部对象reference
    final ProblemTypeActivity activity;

    BackKeyListener(final ProblemTypeActivity activity){
        // 获取外部对象引用
        this.activity = activity;
    }

    // On key
    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // 如果按下的是后退键
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() != KeyEvent.ACTION_UP) {
            // 关闭警告框
            activity.failureDialog.dismiss();
        }
        // Returning false leaves the key event unconsumed.
        return false;
    }
}
