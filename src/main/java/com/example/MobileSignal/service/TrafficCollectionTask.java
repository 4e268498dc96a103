/*
 * Timer task that, on each run, rereads the configured name, defaulting to "jiangsu". It
 * broadcasts an intent whose action is that name followed by "Traffic.Data.Collection", so the
 * work is done by whichever receivers listen for that action.
 */
package com.example.MobileSignal.service;

import android.content.Intent;

import java.util.TimerTask;

class TrafficCollectionTask extends TimerTask {

    final SignalService signalService;

    TrafficCollectionTask(SignalService signalservice) {
        super();
        signalService = signalservice;
    }

    @Override
    public void run() {
        signalService.brandPrefix = signalService.parameterPrefs.getString("name", "jiangsu");
        Intent intent = new Intent((new StringBuilder(String.valueOf(signalService.brandPrefix))).append("Traffic.Data.Collection").toString());
        signalService.sendBroadcast(intent);
    }
}
