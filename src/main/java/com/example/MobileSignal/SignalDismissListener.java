/*
 * Runs when the popup it is attached to closes. It hides canvasLayout and resets the
 * trafficSortUp/trafficSortDown pair so that the up view shows and the down view is gone.
 */
package com.example.MobileSignal;

import android.view.View;
import android.widget.PopupWindow;

class SignalDismissListener implements PopupWindow.OnDismissListener {

    final ComplaintsNewActivity complaintsNewActivity;

    SignalDismissListener(ComplaintsNewActivity parent) {
        this.complaintsNewActivity = parent;
    }

    @Override
    public void onDismiss() {
        complaintsNewActivity.canvasLayout.setVisibility(View.GONE);
        complaintsNewActivity.trafficSortUp.setVisibility(View.VISIBLE);
        complaintsNewActivity.trafficSortDown.setVisibility(View.GONE);
    }
}
