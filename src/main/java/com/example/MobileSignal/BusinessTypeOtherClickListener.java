/*
 * Handles the "其他" entry of trafficPopup. It sets the shared static trafficFilter to 3, posts
 * message 1 to the activity's handler, shows "其他" in dataMobileView and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

class BusinessTypeOtherClickListener implements View.OnClickListener {

    final ComplaintsNewActivity complaintsNewActivity;

    BusinessTypeOtherClickListener(ComplaintsNewActivity parent) {
        complaintsNewActivity = parent;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.trafficFilter = 3;
        complaintsNewActivity.handler.sendEmptyMessage(1);
        complaintsNewActivity.dataMobileView.setText("其他");
        complaintsNewActivity.trafficPopup.dismiss();
    }
}
