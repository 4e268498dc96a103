/*
 * Selects the top quality filter, level 4 with the keyword "非常好". Message 2 then re-queries with
 * it, the label shows the choice and the popup closes.
 */
package com.example.MobileSignal;

import android.view.View;

class QualityExcellentClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    QualityExcellentClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        TrafficFragment.qualityLevel = 4;
        TrafficFragment.searchKeyword = "非常好";
        owner.handler.sendEmptyMessage(2);
        owner.qualityText.setText("非常好");
        owner.qualityPopup.dismiss();
    }
}
