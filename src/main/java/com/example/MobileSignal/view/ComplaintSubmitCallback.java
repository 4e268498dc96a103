/*
 * Receives the result of a complaint upload for one record. On a non-null success it saves the
 * draft and call details, deletes stored radio rows for the call, clears the cached signal values,
 * and marks the record with flag "1". It then broadcasts a city-scoped refresh and finishes the
 * activity. On error it dismisses the progress dialog and offers the failure dialog for the
 * record.
 */
package com.example.MobileSignal.view;

import android.content.Intent;
import android.widget.Toast;

import com.example.MobileSignal.callback.HttpCallback;

/**
 * 投诉提交回调
 */
class ComplaintSubmitCallback extends HttpCallback {

	private final NEWProblemTypeActivity activity;
	private final String recordId;
	ComplaintSubmitCallback(NEWProblemTypeActivity activity, String recordId) {
		this.activity = activity;
		this.recordId = recordId;
	}

	@Override
	public void onSuccess(String t) {
		super.onSuccess(t);
		// A null body is ignored entirely, so the progress dialog stays up and the activity stays
		// open.
		if (t!=null) {
			if(recordId!=null&&!"".equals(recordId))
			{
				activity.saveComplaintDraft(recordId);
				activity.saveCallDetailedBean();
				// When the activity's call id is set, it takes precedence over the record id as
				// the key for deleting radio rows; the flag update further down makes the same
				// choice.
				if (activity.callId!=null&&!"".equals(activity.callId)) {
					activity.dbHelper.deleteComplaintRadiosByCallId(activity.callId);
				}else{
					activity.dbHelper.deleteComplaintRadiosByCallId(recordId);
				}
				activity.configEditor.putString("WCDMARscp", "");
				activity.configEditor.putString("WCDMAEcio", "");
				activity.configEditor.putString("GSMRxlev", "");
				activity.configEditor.putString("callId", "");
				activity.configEditor.putString("LTERsrp", "");
				activity.configEditor.putString("LTESinr", "");
				activity.configEditor.commit();
			}
			
			if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
			{
				activity.loadingDialog.dismiss();
			}
			activity.updateRecordItem("1");
			activity.updateRecord("1");
			//发射广播刷新投诉记录页面
			Intent refreshIntent = new Intent(activity.cityName
					+ "android.intent.action.iWantToComplaints.refresh");
			activity.sendBroadcast(refreshIntent);
			activity.dbHelper.updateComplaintFlag((activity.callId!=null&&!"".equals(activity.callId)) ? activity.callId : recordId, "1");
			activity.finish();
			Toast.makeText(activity, "投诉成功", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onError(Throwable e) {
		super.onError(e);
		//关闭进度框
		if(activity.loadingDialog != null && activity.loadingDialog.isShowing())
		{
			activity.loadingDialog.dismiss();
		}
		//上传失败，保存投诉记录
		if(recordId!=null&&!"".equals(recordId))
		{
			activity.showFailureDialog(recordId);
		}
	}

}
