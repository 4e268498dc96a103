/*
 * Clears the quality filter by setting level 0. It then re-queries through message 2, restores the
 * "信号质量" label and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

class QualityResetClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    QualityResetClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TrafficFragment.qualityLevel = 0;
        owner.handler.sendEmptyMessage(2);
        owner.qualityText.setText("信号质量");
        owner.qualityPopup.dismiss();
    }
}
