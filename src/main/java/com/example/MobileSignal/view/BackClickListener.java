/*
 * Click handler that closes the traffic collection activity it was built with by finishing it.
 */
package com.example.MobileSignal.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final TrafficDataCollectActivity owner; //外部类TrafficDataCollectActivity的实例

    BackClickListener(TrafficDataCollectActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();
    }
}
