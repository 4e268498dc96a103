/*
 * Click handler for the close control; it finishes the owning traffic collection activity and so
 * leaves its screen.
 */
package com.example.MobileSignal.view;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final TrafficDataCollectActivity owner; //外部类TrafficDataCollectActivity的实例

    CloseClickListener(TrafficDataCollectActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.finish();//关闭流量统计
    }
}
