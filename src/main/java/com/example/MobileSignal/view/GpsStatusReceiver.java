/*
 * When the city-scoped GPS-ready broadcast arrives, continues a pending complaint upload if a
 * dialog is showing, passing the activity's stored request timestamp. The loading dialog is
 * checked first. Only when it is null does the upload dialog decide, and that dialog is swapped
 * for the loading dialog before the upload starts.
 */
package com.example.MobileSignal.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.example.MobileSignal.AppDateApplication;

/**
 * 定位完成广播接收器
 */
class GpsStatusReceiver extends BroadcastReceiver{
	private final NEWProblemTypeActivity activity;
	GpsStatusReceiver(NEWProblemTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (action.equals(activity.cityName+"android.intent.action.MobileSignal.GPS.OK")) {
			if (activity.loadingDialog!=null) {
				if (activity.loadingDialog.isShowing()) {
					// Both cityCode branches make the same call, so the upload runs whether or not
					// a city code is known.
					if (AppDateApplication.cityCode!=null) {
						activity.uploadComplaint(activity.requestTimestamp);
					}else{
						activity.uploadComplaint(activity.requestTimestamp);
					}
				}else{
					activity.loadingDialog.dismiss();
				}
			}else if (activity.uploadDialog!=null) {
				if (activity.uploadDialog.isShowing()) {
					if (AppDateApplication.cityCode!=null) {
						if (activity.uploadDialog!=null) {
							activity.uploadDialog.dismiss();
						}
						if (activity.loadingDialog != null) {
							// 显示进度框
							activity.loadingDialog.show();
						}
						activity.uploadComplaint(activity.requestTimestamp);
					}else{
						activity.uploadComplaint(activity.requestTimestamp);
					}
				}else{
					activity.uploadDialog.dismiss();
				}
			}
		}
	}
	}
