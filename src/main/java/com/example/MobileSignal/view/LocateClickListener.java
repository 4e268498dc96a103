/*
 * Handles the retry choice of the failure dialog: it closes that dialog and shows a non-cancelable
 * upload dialog while checking connectivity. If the device is online, it switches to the progress
 * dialog and re-uploads the record, first broadcasting location requests when no city code is
 * known. If offline, it shows a network-unavailable toast.
 */
package com.example.MobileSignal.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.MobileSignal.AppDateApplication;
import com.example.MobileSignal.biz.NetworkUtils;

class LocateClickListener implements View.OnClickListener {
	private final NEWProblemTypeActivity activity;
	private final String recordId;

	LocateClickListener(NEWProblemTypeActivity activity,String recordId) {
		this.activity = activity;
		this.recordId = recordId;
	}

	@Override
	public void onClick(View v) {
		activity.failureDialog.dismiss();
		if (recordId != null && !"".equals(recordId)) {

			// Stored on the activity, where the GPS-ready receiver also reads it.
			activity.uploadDialog = LoadingDialog2.create(activity);
			activity.uploadDialog.show();
			activity.uploadDialog.setCanceledOnTouchOutside(false);
			activity.uploadDialog.setCancelable(false);
			if (NetworkUtils.isNetworkAvailable(activity)) {
				activity.uploadDialog.dismiss();
				if (activity.loadingDialog != null) {
					// 显示进度框
					activity.loadingDialog.show();
				}
				// Without a city code the location broadcasts are sent, but the upload starts at
				// once rather than waiting for them.
				if(AppDateApplication.cityCode==null)
				{
					//重新发起定位
					Intent mIntent = new Intent(activity.cityName
							+ "android.intent.action.mobilesignal.reqLocation");
					activity.sendBroadcast(mIntent);
					//发送信号按钮定位广播
					Intent intent=new Intent(activity.cityName
							+ "android.intent.action.mobilesignal.signalBtnLocation");
							activity.sendBroadcast(intent);
					activity.uploadComplaint(recordId);
				}else{
					activity.uploadComplaint(recordId);
				}
			}else {
				activity.uploadDialog.dismiss();
				Toast.makeText(activity, "当前网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
			}

		}
	}
}
