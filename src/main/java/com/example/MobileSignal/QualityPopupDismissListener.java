/*
 * Runs however the quality popup closes. It hides canvasLayout and swaps the quality header's
 * indicators, showing trafficSortX and hiding trafficSortS.
 */
package com.example.MobileSignal;

import android.view.View;
import android.widget.PopupWindow;

class QualityPopupDismissListener implements PopupWindow.OnDismissListener {
    final TrafficFragment owner;

    QualityPopupDismissListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.canvasLayout.setVisibility(View.GONE);
        owner.trafficSortX.setVisibility(View.VISIBLE);
        owner.trafficSortS.setVisibility(View.GONE);
    }
}
