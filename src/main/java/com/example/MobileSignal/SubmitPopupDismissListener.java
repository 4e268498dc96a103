package com.example.MobileSignal;

import android.view.View;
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
        // This hides the dim overlay and restores the idle submit arrow.
        this.activity.canvasLayout.setVisibility(View.GONE);
        this.activity.progressSortUp.setVisibility(View.VISIBLE);
        this.activity.progressSortDown.setVisibility(View.GONE);
    }
}
