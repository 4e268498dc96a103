/*
 * Handles the "好" entry of qualityPopup. It sets the static signalFilter to 3 and searchText to
 * "好", the same text ComplaintListAdapter maps to signal_3, then posts message 1, relabels
 * qualityView and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

class SignalQualityGoodClickListener implements View.OnClickListener {

    final ComplaintsNewActivity complaintsNewActivity;

    SignalQualityGoodClickListener(ComplaintsNewActivity parent) {
        complaintsNewActivity = parent;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.signalFilter = 3;
        ComplaintsNewActivity.searchText = "好";
        complaintsNewActivity.handler.sendEmptyMessage(1);
        complaintsNewActivity.qualityView.setText("好");
        complaintsNewActivity.qualityPopup.dismiss();
    }
}
