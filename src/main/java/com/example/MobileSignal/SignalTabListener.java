package com.example.MobileSignal;

import android.view.View;

class SignalTabListener implements View.OnClickListener {
    final MainActivity activity;
    private final String signalKey;

    SignalTabListener(MainActivity activity, String signalKey) {
        this.activity = activity;
        this.signalKey = signalKey;
    }

    @Override
    public void onClick(View v) {
        // commit() writes synchronously, so callId is already cleared when the Signal tab reads
        // settings; the cancelled complaint is then deleted.
        activity.configEditor.putString("callId", "");
        activity.configEditor.commit();
        activity.tabHost.setCurrentTabByTag("Signal");
        activity.helper.deleteByCallId(signalKey);
        activity.clearComplaintsDialog.dismiss();
    }
}
