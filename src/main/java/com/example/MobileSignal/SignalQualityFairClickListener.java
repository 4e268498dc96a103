/*
 * Handles the "一般" entry of qualityPopup. It sets the static signalFilter to 2 and searchText to
 * "一般", the same text ComplaintListAdapter maps to signal_2, then posts message 1, relabels
 * qualityView and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

class SignalQualityFairClickListener implements View.OnClickListener {

    final ComplaintsNewActivity complaintsNewActivity;

    SignalQualityFairClickListener(ComplaintsNewActivity parent) {
        complaintsNewActivity = parent;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.signalFilter = 2;
        ComplaintsNewActivity.searchText = "一般";
        complaintsNewActivity.handler.sendEmptyMessage(1);
        complaintsNewActivity.qualityView.setText("一般");
        complaintsNewActivity.qualityPopup.dismiss();
    }
}
