/*
 * Handles the cancel button on the failure dialog. For a non-empty complaint key it wipes the
 * saved signal readings and call id, closes the dialog and ends the activity.
 */
package com.example.MobileSignal;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    // 外部对象reference
    final ProblemTypeActivity activity;

    private final String text;

    CancelClickListener(final ProblemTypeActivity activity,
                        final String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(final View v) {
        // A null or empty key makes the click do nothing and leaves the dialog open.
        if (null != text && !"".equals(text)) {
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
