/*
 * Click listener that dismisses the SignalDashboardPopup it was built with, holding that popup in
 * a final field for every click.
 */
package com.example.MobileSignal.view;

import android.view.View;

/**
 * 点击按钮取消(dismiss)信号面板
 * 
 */
class DismissClickListener implements View.OnClickListener {
	final SignalDashboardPopup dialog;

	/**
	 * 构造方法
	 */
	DismissClickListener(SignalDashboardPopup dialog) {
		this.dialog = dialog;
	}

	/**
	 * 按钮点击监听响应
	 */
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
