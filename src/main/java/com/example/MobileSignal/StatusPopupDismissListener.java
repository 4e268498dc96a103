package com.example.MobileSignal;

import android.widget.PopupWindow;

/**
 * Restores the indicator views when the popup is dismissed.
 */
class StatusPopupDismissListener implements PopupWindow.OnDismissListener {
    final ComplaintsNewActivity activity;

    StatusPopupDismissListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onDismiss() {
        // 8 is View.GONE and 0 is View.VISIBLE: this hides the dim overlay and restores the idle
        // status arrow.
        this.activity.canvasLayout.setVisibility(8);
        this.activity.problemSortUp.setVisibility(0);
        this.activity.problemSortDown.setVisibility(8);
    }
}
