/*
 * Handles the "语音" entry of trafficPopup. It sets the shared static trafficFilter to 1, posts
 * message 1 to the activity's handler, shows "语音" in dataMobileView and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

class BusinessTypeVoiceClickListener implements View.OnClickListener {

    final ComplaintsNewActivity complaintsNewActivity;

    BusinessTypeVoiceClickListener(ComplaintsNewActivity parent) {
        complaintsNewActivity = parent;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.trafficFilter = 1;
        complaintsNewActivity.handler.sendEmptyMessage(1);
        complaintsNewActivity.dataMobileView.setText("语音");
        complaintsNewActivity.trafficPopup.dismiss();
    }
}
