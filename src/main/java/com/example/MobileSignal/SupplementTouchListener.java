/*
 * Keeps the supplement text box scrollable inside its scrolling parent by blocking the parent's
 * touch interception for the length of a gesture.
 */
package com.example.MobileSignal;

import android.view.MotionEvent;
import android.view.View;

import com.example.MobileSignal.fujian.R;

/**
 * 补充描述listener,通过父视图移除parent.onTouchEvent来解决ScrollView与EditText冲突的问题
 */
final class SupplementTouchListener implements View.OnTouchListener {
    // 外部对象reference
    final ProblemTypeActivity activity;

    // Constructor
    SupplementTouchListener (final ProblemTypeActivity activity) {
        // 初始化外部对象引用
        this.activity = activity;
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        switch (v.getId()) {
            case R.id.pro_supplement:
                v.getParent().requestDisallowInterceptTouchEvent(true);
                // ACTION_MASK strips the pointer index bits; interception is allowed again only on
                // ACTION_UP.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(
                                false);
                        break;
                }
                break;
        }
        // Returning false lets the text box handle the touch itself.
        return false;
    }
}
