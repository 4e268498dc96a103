package com.example.MobileSignal;

import android.widget.PopupWindow;

class FilterPopupDismissListener implements PopupWindow.OnDismissListener {
    final TrafficFragment owner;

    FilterPopupDismissListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        // Runs however the time popup closes. 8 is View.GONE and 0 is View.VISIBLE, so timeSortX
        // replaces timeSortS.
        owner.canvasLayout.setVisibility(8);
        owner.timeSortX.setVisibility(0);
        owner.timeSortS.setVisibility(8);
    }
}
