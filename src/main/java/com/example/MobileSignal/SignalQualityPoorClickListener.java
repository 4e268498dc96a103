/*
 * Handles the "很差" entry of qualityPopup. It sets the static signalFilter to 1 and searchText to
 * "很差", the same text ComplaintListAdapter maps to signal_1, then posts message 1, relabels
 * qualityView and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

class SignalQualityPoorClickListener implements View.OnClickListener {

    final ComplaintsNewActivity complaintsNewActivity;

    SignalQualityPoorClickListener(ComplaintsNewActivity parent) {
        complaintsNewActivity = parent;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.signalFilter = 1;
        ComplaintsNewActivity.searchText = "很差";
        complaintsNewActivity.handler.sendEmptyMessage(1);
        complaintsNewActivity.qualityView.setText("很差");
        complaintsNewActivity.qualityPopup.dismiss();
    }
}
