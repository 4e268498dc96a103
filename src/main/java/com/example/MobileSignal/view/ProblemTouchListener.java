/*
 * Lets the supplement text view scroll itself inside a scrolling parent by blocking the parent's
 * touch interception from the first touch until the finger lifts.
 */
package com.example.MobileSignal.view;

import android.view.MotionEvent;
import android.view.View;

import com.example.MobileSignal.fujian.R;

/**
 * 触摸监听器
 */
class ProblemTouchListener implements View.OnTouchListener {
	private final NEWProblemTypeActivity activity;
	ProblemTouchListener(NEWProblemTypeActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.pro_supplement:
			//请求父控件不要拦截Touch事件
			v.getParent().requestDisallowInterceptTouchEvent(true);
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_UP:
				//允许父控件重新拦截Touch事件
				v.getParent().requestDisallowInterceptTouchEvent(false);
				break;
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the view still processes it normally.
		return false;
	}
}
