/*
 * Finishes a complaint submission. On a non-null reply it reloads the stored complaint by call id,
 * sets new status codes, saves the call detail, updates the record and day counters, deletes the
 * complaint's radio rows and flags the call. It then broadcasts a refresh, dismisses the loading
 * dialog and closes the activity. On failure it dismisses the dialog, shows a toast and keeps the
 * screen open.
 */
package com.example.MobileSignal.view;

import android.content.Intent;
import android.widget.Toast;

import com.example.MobileSignal.http.HttpCallback;

class ComplainSubmitCallback extends HttpCallback {
	private final com.example.MobileSignal.bean.ComplaInfoBean bean;
	final DetailedInfoComplainActivity activity;

	ComplainSubmitCallback(DetailedInfoComplainActivity activity, com.example.MobileSignal.bean.ComplaInfoBean bean) {
		this.activity = activity;
        this.bean = bean;
	}

	@Override
	public void onSuccess(String response) {
		super.onSuccess(response);
		// A null reply skips every local update, but the broadcast and finish below still run.
		if (response != null) {
			// 修改状态并保存
			com.example.MobileSignal.bean.ComplaInfoBean queryBean = activity.dataManager.findByCallId(bean
					.getCallId());
			// The row read back from the database is changed and written back, not the bean passed
			// in.
			queryBean.setProStatus("0");
			queryBean.setDealState("1");
			queryBean.setComplaintStatus("2");
			activity.dataManager.updateStatus(queryBean);
			activity.saveCallDetail();
			activity.updateRecordItem("1");
			activity.updateDayRecord("1");
			activity.dataManager.deleteComplaintRadiosByCallId(bean.getCallId());
			activity.dataManager.updateComplaintFlag(bean.getCallId(), "1");
		}
		// The action carries the provinceName prefix, so a receiver must register the same
		// prefixed string.
		Intent intent = new Intent(activity.provinceName
				+ "android.intent.action.iWantToComplaints.refresh");
		activity.sendBroadcast(intent);
		activity.loadingDialog.dismiss();
		activity.finish();
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismiss();
		}
		Toast.makeText(activity, "提交失败，请检查网络重新提交",
				Toast.LENGTH_SHORT).show();
	}
}
