package com.example.MobileSignal;

import android.view.View;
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
        // This hides the dim overlay and puts the idle arrow back.
        this.activity.canvasLayout.setVisibility(View.GONE);
        this.activity.qualitySortUp.setVisibility(View.VISIBLE);
        this.activity.qualitySortDown.setVisibility(View.GONE);
    }
}
