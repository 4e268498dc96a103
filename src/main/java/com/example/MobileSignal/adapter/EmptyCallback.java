/*
 * HTTP callback that ignores successful responses, skipping even the base onSuccess, and hands
 * errors to the base class's onError.
 */
package com.example.MobileSignal.adapter;

import com.example.MobileSignal.http.HttpCallback;

class EmptyCallback extends HttpCallback {
    final ComplaintListAdapter owner;

    EmptyCallback(ComplaintListAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public void onSuccess(String message) {
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
    }
}
