package com.example.MobileSignal.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.example.MobileSignal.service.UpdateService;

class UpdateStartListener implements View.OnClickListener {
	final VersionCheckCallback dialog;

	UpdateStartListener(VersionCheckCallback dialog){
		this.dialog = dialog;
	}

	public void onClick(View v) {
		Log.i("gean", "url:" + dialog.url);
		//启动服务更新应用
		Intent updateIntent = new Intent(dialog.page, UpdateService.class);
		// These extra keys must match the names UpdateService reads. The page is the context the
		// service starts from.
		updateIntent.putExtra("versionUrl", dialog.url);
		updateIntent.putExtra("app_name", "GeAn");
		dialog.page.startService(updateIntent);
		//关闭升级提示框
		dialog.page.aboutDialog.dismiss();
	}
}
