/*
 * Clears the qualityPopup choice. It resets the static signalFilter to 0 but leaves searchText as
 * the last quality entry set it, then posts message 1, restores the "信号质量" heading and closes the
 * popup.
 */
package com.example.MobileSignal;

import android.view.View;

class SignalQualityResetClickListener implements View.OnClickListener {

    final ComplaintsNewActivity complaintsNewActivity;

    SignalQualityResetClickListener(ComplaintsNewActivity parent) {
        complaintsNewActivity = parent;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.signalFilter = 0;
        complaintsNewActivity.handler.sendEmptyMessage(1);
        complaintsNewActivity.qualityView.setText("信号质量");
        complaintsNewActivity.qualityPopup.dismiss();
    }
}
