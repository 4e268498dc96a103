/*
 * Callback for requests whose reply is not used. onSuccess does nothing, and onError only passes
 * the error to the base callback.
 */
package com.example.MobileSignal.service;

import com.example.MobileSignal.http.HttpCallback;

class IgnoreResultCallback extends HttpCallback {
    final TrafficService trafficService;

    IgnoreResultCallback(TrafficService trafficservice) {
        super();
        trafficService = trafficservice;
    }

    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }
}
