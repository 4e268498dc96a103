package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the voice quality poor option of the problem type.
 */
class VoiceQualityPoorClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    VoiceQualityPoorClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 5 goes with "通话质量差". Both static fields are set before message 1 is sent to the
        // handler.
        ComplaintsNewActivity.problemFilter = 5;
        ComplaintsNewActivity.keyword = "通话质量差";
        this.activity.handler.sendEmptyMessage(1);
        this.activity.problemView.setText("通话质量差");
        this.activity.problemPopup.dismiss();
    }
}
