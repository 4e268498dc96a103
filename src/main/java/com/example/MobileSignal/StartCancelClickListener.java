/*
 * Closes the start-monitoring dialog without saving a cycle, changing labels or touching any
 * service.
 */
package com.example.MobileSignal;

import android.view.View;

class StartCancelClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    StartCancelClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.startDialog.dismiss();
    }
}
