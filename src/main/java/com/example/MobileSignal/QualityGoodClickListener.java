/*
 * Selects quality level 3 with the keyword "好". Message 2 then re-queries with it, the label shows
 * the choice and the popup closes.
 */
package com.example.MobileSignal;

import android.view.View;

class QualityGoodClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    QualityGoodClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TrafficFragment.qualityLevel = 3;
        TrafficFragment.searchKeyword = "好";
        owner.handler.sendEmptyMessage(2);
        owner.qualityText.setText("好");
        owner.qualityPopup.dismiss();
    }
}
