/*
 * Timer task that reads the current speed from the overlay controller into accumulator. It
 * broadcasts that speed as the speedTraffic extra under the configured name plus
 * "android.intent.action.traffic", the same action and extra that TrafficSpeedHandler uses.
 */
package com.example.MobileSignal.service;

import android.content.Intent;

import java.util.TimerTask;

class TrafficSpeedTask extends TimerTask {

    final TrafficFragmentService trafficService;

    TrafficSpeedTask(TrafficFragmentService trafficfragmentservice) {
        super();
        trafficService = trafficfragmentservice;
    }

    @Override
    public void run() {
        trafficService.accumulator = trafficService.overlayController.getTrafficSpeed();
        trafficService.label = trafficService.parameterPrefs.getString("name", "jiangsu");
        Intent intent = new Intent((new StringBuilder(String.valueOf(trafficService.label))).append("android.intent.action.traffic").toString());
        intent.putExtra("speedTraffic", trafficService.accumulator);
        trafficService.sendBroadcast(intent);
    }
}
