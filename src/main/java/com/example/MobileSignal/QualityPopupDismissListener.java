package com.example.MobileSignal;

import android.widget.PopupWindow;

class QualityPopupDismissListener implements PopupWindow.OnDismissListener {
    final TrafficFragment owner;

    QualityPopupDismissListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // Runs however the quality popup closes. It hides canvasLayout and shows trafficSortX in
        // place of trafficSortS.
        owner.canvasLayout.setVisibility(8);
        owner.trafficSortX.setVisibility(0);
        owner.trafficSortS.setVisibility(8);
    }
}
