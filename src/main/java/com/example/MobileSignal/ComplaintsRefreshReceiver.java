/*
 * Reacts to two broadcast actions whose names begin with the activity's provinceName, so a
 * broadcast built with any other prefix does nothing. The refresh action calls refreshData on the
 * activity; the back-top action shows or hides backTopButton; any other action is ignored.
 */
package com.example.MobileSignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class ComplaintsRefreshReceiver extends BroadcastReceiver {

    final ComplaintsNewActivity complaintsNewActivity;

    ComplaintsRefreshReceiver(ComplaintsNewActivity parent) {
        complaintsNewActivity = parent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(complaintsNewActivity.provinceName
                + "android.intent.action.iWantToComplaints.refresh")) {
            complaintsNewActivity.refreshData();
        } else if (action.equals(complaintsNewActivity.provinceName
                + "android.intent.action.backTopIsShow")) {
            // A broadcast without the ISSHOW extra reads as false, so backTopButton is hidden
            // (GONE) rather than kept visible.
            boolean isShow = intent.getBooleanExtra(
                    "ISSHOW", false);
            if (isShow) {
                complaintsNewActivity.backTopButton.setVisibility(View.VISIBLE);
            } else {
                complaintsNewActivity.backTopButton.setVisibility(View.GONE);
            }
        }
    }
}
