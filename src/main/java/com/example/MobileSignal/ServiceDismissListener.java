/*
 * Runs when the popup it is attached to closes. It hides canvasLayout and resets the
 * dataSortUp/dataSortDown pair so that the up view shows and the down view is gone.
 */
package com.example.MobileSignal;

import android.view.View;
import android.widget.PopupWindow;

class ServiceDismissListener implements PopupWindow.OnDismissListener {

    final ComplaintsNewActivity complaintsNewActivity;

    ServiceDismissListener(ComplaintsNewActivity parent) {
        complaintsNewActivity = parent;
    }

    @Override
    public void onDismiss() {
        complaintsNewActivity.canvasLayout.setVisibility(View.GONE);
        complaintsNewActivity.dataSortUp.setVisibility(View.VISIBLE);
        complaintsNewActivity.dataSortDown.setVisibility(View.GONE);
    }
}
