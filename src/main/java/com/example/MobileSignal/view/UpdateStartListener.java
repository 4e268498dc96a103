/*
 * Starts the app update from the version dialog. It starts UpdateService with the download URL and
 * a fixed app name as extras, then dismisses the page's aboutDialog. Both the URL and the page
 * come from VersionCheckCallback.
 */
package com.example.MobileSignal.view;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.example.MobileSignal.service.UpdateService;

class UpdateStartListener implements View.OnClickListener {
	final VersionCheckCallback callback;

	UpdateStartListener(VersionCheckCallback callback){
		this.callback = callback;
	}

	public void onClick(View v) {
		Log.i("gean", "url:" + callback.url);
		//启动服务更新应用
		Intent updateIntent = new Intent(callback.page, UpdateService.class);
		updateIntent.putExtra("versionUrl", callback.url);
		updateIntent.putExtra("app_name", "GeAn");
		callback.page.startService(updateIntent);
		//关闭升级提示框
		callback.page.aboutDialog.dismiss();
	}
}
