/*
 * Ignores successful replies. On failure it re-enables submitting and marks the complaint as
 * waiting for a location, so GpsOkReceiver can resend it.
 */
package com.example.MobileSignal;

import com.example.MobileSignal.callback.HttpCallback;

class ErrorOnlyCallback extends HttpCallback {
    // 外部对象reference
    final ProblemTypeActivity activity;

    ErrorOnlyCallback(final ProblemTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final String t) {
    }

    @Override
    public void onFailure(final Throwable t) {
        super.onFailure(t);
        activity.locationPending = true;
        activity.canSubmit = true;
    }
}
