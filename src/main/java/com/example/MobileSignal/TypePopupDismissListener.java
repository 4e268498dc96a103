package com.example.MobileSignal;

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
        // 8 is View.GONE and 0 is View.VISIBLE: this hides the dim overlay and restores the idle
        // type arrow.
        this.activity.canvasLayout.setVisibility(8);
        this.activity.timeSortUp.setVisibility(0);
        this.activity.timeSortDown.setVisibility(8);
    }
}
