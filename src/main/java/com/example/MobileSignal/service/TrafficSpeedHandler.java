/*
 * Handler that relays a traffic speed. A message with what 1 carries the speed in obj; it is
 * stored in AppDateApplication.weight and broadcast as the speedTraffic extra under the configured
 * name plus the traffic action.
 */
package com.example.MobileSignal.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.MobileSignal.AppDateApplication;

class TrafficSpeedHandler extends Handler {

    final TrafficService trafficService;

    TrafficSpeedHandler(TrafficService trafficservice) {
        super();
        trafficService = trafficservice;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            // obj is converted to text and then parsed, e.g. an Integer 12 becomes 12.0. A
            // non-numeric value throws NumberFormatException. Other what codes skip straight to
            // the base handler.
            AppDateApplication.weight = Double.parseDouble((new StringBuilder()).append(message.obj).toString());
            trafficService.provinceName = trafficService.paramPrefs.getString("name", "jiangsu");
            Intent intent = new Intent((new StringBuilder(String.valueOf(trafficService.provinceName))).append("android.intent.action.traffic").toString());
            intent.putExtra("speedTraffic", AppDateApplication.weight);
            trafficService.sendBroadcast(intent);
        }
        super.handleMessage(message);
    }
}
