/*
 * Applies the date-time dialog's choice to the call-time field, formatted by the activity.
 */
package com.example.MobileSignal.view;

import android.app.AlertDialog;
import android.widget.Toast;

import com.example.MobileSignal.biz.DateTimeDialog;

/**
 * 日期控件确认监听器
 */
class TimePickListener implements DateTimeDialog.OnDialogConfirmListener {
	private final NEWProblemTypeActivity activity;
	TimePickListener(NEWProblemTypeActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击确认按钮的事件
	 */
	@Override
	public void onConfirm(AlertDialog dialog, long millis) {
		// Any time later than now is rejected: the field reverts to the activity's current time
		// and a long toast explains why. A time of now or earlier is accepted.
		if (millis > System.currentTimeMillis()) {
			activity.callTimeEdit.setText(activity.currentTime);
			Toast.makeText(activity, "选择时间不能超过当前时间。", Toast.LENGTH_LONG)
					.show();
		} else {
			activity.callTimeEdit.setText(activity.formatTime(millis));
		}
	}
}
