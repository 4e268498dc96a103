/*
 * Selects quality level 2 with the keyword "一般". Message 2 then re-queries with it, the label
 * shows the choice and the popup closes.
 */
package com.example.MobileSignal;

import android.view.View;

class QualityNormalClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    QualityNormalClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TrafficFragment.qualityLevel = 2;
        TrafficFragment.searchKeyword = "一般";
        owner.handler.sendEmptyMessage(2);
        owner.qualityText.setText("一般");
        owner.qualityPopup.dismiss();
    }
}
