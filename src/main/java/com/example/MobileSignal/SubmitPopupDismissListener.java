package com.example.MobileSignal;

import android.widget.PopupWindow;

/**
 * Restores the indicator views when the popup is dismissed.
 */
class SubmitPopupDismissListener implements PopupWindow.OnDismissListener {
    final ComplaintsNewActivity activity;

    SubmitPopupDismissListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onDismiss() {
        // 8 is View.GONE and 0 is View.VISIBLE: this hides the dim overlay and restores the idle
        // submit arrow.
        this.activity.canvasLayout.setVisibility(8);
        this.activity.progressSortUp.setVisibility(0);
        this.activity.progressSortDown.setVisibility(8);
    }
}
