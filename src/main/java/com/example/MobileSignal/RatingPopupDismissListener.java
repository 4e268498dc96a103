package com.example.MobileSignal;

import android.widget.PopupWindow;

/**
 * Restores the indicator views when the popup is dismissed.
 */
class RatingPopupDismissListener implements PopupWindow.OnDismissListener {
    final ComplaintsNewActivity activity;

    RatingPopupDismissListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onDismiss() {
        // 8 is View.GONE and 0 is View.VISIBLE: this hides the dim overlay and puts the idle arrow
        // back.
        this.activity.canvasLayout.setVisibility(8);
        this.activity.qualitySortUp.setVisibility(0);
        this.activity.qualitySortDown.setVisibility(8);
    }
}
