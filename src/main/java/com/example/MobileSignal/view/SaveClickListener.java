/*
 * Handles the save choice of the failure dialog: it stores the complaint locally, blanks the
 * cached signal values and call id, and closes the dialog. It then broadcasts a city-scoped
 * refresh to the saved-complaints list and finishes with a toast.
 */
package com.example.MobileSignal.view;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

/**
 * 保存点击监听器
 */
class SaveClickListener implements View.OnClickListener {
	private final NEWProblemTypeActivity activity;
	private final String recordId;
	SaveClickListener(NEWProblemTypeActivity activity, String recordId) {
		this.activity = activity;
		this.recordId = recordId;
	}

	@Override
	public void onClick(View v) {
		// Nothing is saved or closed when the record id is null or empty.
		if (recordId != null && !"".equals(recordId)) {
			activity.saveComplaint(recordId);
			activity.configEditor.putString("WCDMARscp", "");
			activity.configEditor.putString("WCDMAEcio", "");
			activity.configEditor.putString("GSMRxlev", "");
			activity.configEditor.putString("callId", "");
			activity.configEditor.putString("LTERsrp", "");
			activity.configEditor.putString("LTESinr", "");
			activity.configEditor.commit();
			activity.failureDialog.dismiss();
			// 发射广播刷新投诉保存页面
			Intent intent = new Intent(activity.cityName
					+ "android.intent.action.saveComplaints.refresh");
			activity.sendBroadcast(intent);
			activity.finish();// 结束当前界面
			Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
		}
	}
}
