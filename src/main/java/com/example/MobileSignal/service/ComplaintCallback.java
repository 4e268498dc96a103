/*
 * Handles the server reply to a complaint submission for one call id. On a non-null response it
 * marks the stored complaint as processed and records its submission time. It then flags the
 * complaint, deletes its radio records, blanks the cached signal values and the call id in the
 * config preferences, and saves online-duration entries with "1". Errors go to the base
 * HttpCallback.
 */
package com.example.MobileSignal.service;

import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.callback.HttpCallback;

class ComplaintCallback extends HttpCallback {
	final SignalService service;
	private final String callId;
	ComplaintCallback(SignalService localSignalService, String callId) {
		this.service = localSignalService;
		this.callId = callId;
	}

	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);
		// Nothing is updated for a null response or a null or empty call id.
		if (data != null && callId != null && !"".equals(callId)) {
			// The three status fields are set to "0", "1" and "2" on the row loaded for this call
			// id and written back in one raw update.
			ComplaInfoBean complainBean = service.dbHelper.findByCallId(callId);
			complainBean.setProStatus("0");
			complainBean.setDealState("1");
			complainBean.setComplaintStatus("2");
			service.dbHelper.updateStatusRaw(complainBean);
			service.markComplaintSubmitted(complainBean.getSubTime());
			service.dbHelper.updateComplaintFlag(callId, "1");
			service.dbHelper.deleteComplaintRadiosByCallId(callId);
			// 清空已提交投诉的信号记录
			service.configEditor.putString("WCDMARscp", "");
			service.configEditor.putString("WCDMAEcio", "");
			service.configEditor.putString("GSMRxlev", "");
			service.configEditor.putString("callId", "");
			service.configEditor.putString("LTERsrp", "");
			service.configEditor.putString("LTESinr", "");
			// commit writes all six cleared keys synchronously before the duration entries are
			// saved.
			service.configEditor.commit();
			service.saveOnlineDurationItem("1");
			service.saveOnlineDuration("1");
		}

	}

	@Override
	public void onError(Throwable t) {
		super.onError(t);
	}

}
