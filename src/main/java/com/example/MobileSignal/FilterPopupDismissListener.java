/*
 * Restores the time-filter header after its popup closes. It hides the fragment's canvasLayout and
 * swaps the header's two sort indicators.
 */
package com.example.MobileSignal;

import android.view.View;
import android.widget.PopupWindow;

class FilterPopupDismissListener implements PopupWindow.OnDismissListener {
    final TrafficFragment owner;

    FilterPopupDismissListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // Runs however the time popup closes. timeSortX replaces timeSortS.
        owner.canvasLayout.setVisibility(View.GONE);
        owner.timeSortX.setVisibility(View.VISIBLE);
        owner.timeSortS.setVisibility(View.GONE);
    }
}
