package com.example.MobileSignal;

import android.view.View;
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
        // This hides the dim overlay and restores the idle status arrow.
        this.activity.canvasLayout.setVisibility(View.GONE);
        this.activity.problemSortUp.setVisibility(View.VISIBLE);
        this.activity.problemSortDown.setVisibility(View.GONE);
    }
}
