/*
 * Opens the dialer prefilled with the activity's feedbackTel; ACTION_DIAL only fills in the
 * number, so the user still places the call and no call permission is needed.
 */
package com.example.MobileSignal.view;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the feedback hotline.
 */
class CallClickListener implements View.OnClickListener {
    final Problem_Feedback_Activity activity;

    CallClickListener(Problem_Feedback_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.feedbackTel)));
    }
}
