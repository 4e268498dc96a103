/*
 * Confirm button of the upgrade dialog: it starts UpdateService with the version URL and app name
 * in the versionUrl and app_name extras. It then dismisses the activity's waitDialog followed by
 * this dialog. The service is started before either dismissal, so it is launched even though both
 * dialogs close right after.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.MobileSignal.service.UpdateService;

class UpdateConfirmClickListener implements View.OnClickListener {
	//确定升级版本
	final About_Activity activity;
	
	private final String versionUrl;
	private final String appName;
	private final Dialog dialog ;
	
	UpdateConfirmClickListener(About_Activity activity,String versionUrl,String appName,Dialog dialog) {
		this.activity = activity;
		this.versionUrl = versionUrl;
		this.appName = appName;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		// 启动后台下载安装apk服务
		Intent intent = new Intent(activity, UpdateService.class);
		intent.putExtra("versionUrl", versionUrl);
		intent.putExtra("app_name", appName);
		activity.startService(intent);

		// 去除等待dialog
		activity.waitDialog.dismiss();
		// 退出升级对话框
		dialog.dismiss();

	}
	
}
