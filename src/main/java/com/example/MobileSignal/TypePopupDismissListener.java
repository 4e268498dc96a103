package com.example.MobileSignal;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Restores the indicator views when the popup is dismissed.
 */
class TypePopupDismissListener implements PopupWindow.OnDismissListener {
    final ComplaintsNewActivity activity;

    TypePopupDismissListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onDismiss() {
        // This hides the dim overlay and restores the idle type arrow.
        this.activity.canvasLayout.setVisibility(View.GONE);
        this.activity.timeSortUp.setVisibility(View.VISIBLE);
        this.activity.timeSortDown.setVisibility(View.GONE);
    }
}
