/*
 * Selects the lowest quality filter, level 1 with the keyword "很差". Message 2 re-queries, and the
 * popup closes.
 */
package com.example.MobileSignal;

import android.view.View;

class QualityPoorClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    QualityPoorClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TrafficFragment.qualityLevel = 1;
        TrafficFragment.searchKeyword = "很差";
        owner.handler.sendEmptyMessage(2);
        owner.qualityText.setText("很差");
        owner.qualityPopup.dismiss();
    }
}
