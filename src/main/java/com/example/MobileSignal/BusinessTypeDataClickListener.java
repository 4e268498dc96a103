/*
 * Handles the "数据" entry of trafficPopup. It sets the shared static trafficFilter to 2, posts
 * message 1 to the activity's handler, shows "数据" in dataMobileView and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

class BusinessTypeDataClickListener implements View.OnClickListener {

    final ComplaintsNewActivity complaintsNewActivity;

    BusinessTypeDataClickListener(ComplaintsNewActivity parent) {
        complaintsNewActivity = parent;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.trafficFilter = 2;
        complaintsNewActivity.handler.sendEmptyMessage(1);
        complaintsNewActivity.dataMobileView.setText("数据");
        complaintsNewActivity.trafficPopup.dismiss();
    }
}
