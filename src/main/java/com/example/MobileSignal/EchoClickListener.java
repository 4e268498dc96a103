package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the echo option of the problem type.
 */
class EchoClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    EchoClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 8 goes with "有回音". The static index and text are always written together in this
        // listener.
        ComplaintsNewActivity.problemFilter = 8;
        ComplaintsNewActivity.keyword = "有回音";
        this.activity.handler.sendEmptyMessage(1);
        this.activity.problemView.setText("有回音");
        this.activity.problemPopup.dismiss();
    }
}
