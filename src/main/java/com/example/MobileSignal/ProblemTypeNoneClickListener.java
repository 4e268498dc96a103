package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the none option of the problem type.
 */
class ProblemTypeNoneClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    ProblemTypeNoneClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 0 clears the type filter. problemType keeps its previous text and is not reset.
        ComplaintsNewActivity.problemFilter = 0;
        this.activity.handler.sendEmptyMessage(1);
        this.activity.problemView.setText("问题类型");
        this.activity.problemPopup.dismiss();
    }
}
