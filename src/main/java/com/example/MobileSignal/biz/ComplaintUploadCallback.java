/*
 * Handles the reply to the compressed complaint post. A non-null reply with a non-empty phone
 * marks the stored complaint with its submitted statuses, logs a call-detail row, and adds one to
 * the run and day complaint counters through the owning task.
 */
package com.example.MobileSignal.biz;

import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.callback.HttpCallback;

class ComplaintUploadCallback extends HttpCallback {

	final ComplaintUploadTask task;
	private final ComplaInfoBean bean;
	private final String phone;
	private final long subTime;

	ComplaintUploadCallback(ComplaintUploadTask task, String phone, ComplaInfoBean bean,
			long subTime) {
		this.task = task;
		this.phone = phone;
		this.bean = bean;
		this.subTime = subTime;
	}

	@Override
	public void onSuccess(String responseObj) {
		super.onSuccess(responseObj);

		if (responseObj != null && phone != null && !"".equals(phone)) {

			ComplaInfoBean infoBean = task.dao.findStatusByCallId(bean
					.getCallId());
			// These replace the pre-upload values 2, 1 and 3 that prepareComplaint stored for
			// proStatus, dealState and complaintStatus.
			infoBean.setProStatus("0");
			infoBean.setDealState("1");
			infoBean.setComplaintStatus("2");

			task.dao.updateStatus(infoBean);
			task.saveCallDetailed(subTime);
			task.dao.updateComplaintFlag(phone, "1");

			task.dao.deleteComplaintRadiosByCallId(phone);

			task.recordItemCount("1");
			task.recordComplaintCount("1");

		}
	}

	@Override
	public void onFailure(Throwable error) {
		super.onFailure(error);
	}
}
