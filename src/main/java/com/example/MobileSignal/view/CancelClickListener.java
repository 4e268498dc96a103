/*
 * Handles the cancel button of the upload-failure dialog: it blanks the cached signal values and
 * call id in the activity's preferences editor, then closes the dialog and finishes the activity.
 */
package com.example.MobileSignal.view;

import android.view.View;

/**
 * 取消点击监听器
 */
class CancelClickListener implements View.OnClickListener {
	private final NEWProblemTypeActivity activity;
	private final String recordId;
	CancelClickListener(NEWProblemTypeActivity activity, String recordId) {
		this.activity = activity;
		this.recordId = recordId;
	}

	@Override
	public void onClick(View v) {
		// With a null or empty record id the click does nothing, and the dialog stays open.
		if (recordId != null && !"".equals(recordId)) {
			activity.configEditor.putString("WCDMARscp", "");
			activity.configEditor.putString("WCDMAEcio", "");
			activity.configEditor.putString("GSMRxlev", "");
			activity.configEditor.putString("callId", "");
			activity.configEditor.putString("LTERsrp", "");
			activity.configEditor.putString("LTESinr", "");
			activity.configEditor.commit();
			activity.failureDialog.dismiss();
			activity.finish();
		}
	}
}
