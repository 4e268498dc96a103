/*
 * Closes the stop-monitoring dialog and leaves the running service and all labels as they are.
 */
package com.example.MobileSignal;

import android.view.View;

class StopCancelClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    StopCancelClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.stopDialog.dismiss();
    }
}
