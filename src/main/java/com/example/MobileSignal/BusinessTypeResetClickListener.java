/*
 * Clears the trafficPopup choice. It sets the shared static trafficFilter back to 0, posts message
 * 1 to the activity's handler, restores the "业务类型" heading in dataMobileView and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

class BusinessTypeResetClickListener implements View.OnClickListener {

    final ComplaintsNewActivity complaintsNewActivity;

    BusinessTypeResetClickListener(ComplaintsNewActivity parent) {
        complaintsNewActivity = parent;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.trafficFilter = 0;
        complaintsNewActivity.handler.sendEmptyMessage(1);
        complaintsNewActivity.dataMobileView.setText("业务类型");
        complaintsNewActivity.trafficPopup.dismiss();
    }
}
