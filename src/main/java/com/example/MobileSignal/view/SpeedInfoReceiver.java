/*
 * Broadcast receiver that reloads the owning speed list when a speed-info broadcast arrives.
 */
package com.example.MobileSignal.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SpeedInfoReceiver extends BroadcastReceiver {
    final SpeedListFragment owner;

    SpeedInfoReceiver(SpeedListFragment speedListFragment) {
        this.owner = speedListFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The expected action is the preference prefix plus a fixed suffix. The default "jiangsu"
        // gives "jiangsuandroid.intent.action.MobileSignal.speedinfo", the same action the
        // fragment's filter registers.
        if (intent.getAction().equals(owner.action + "android.intent.action.MobileSignal.speedinfo")) {
            owner.loadData();
        }
    }
}
