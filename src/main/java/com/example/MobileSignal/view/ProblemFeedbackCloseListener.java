/*
 * Finishes the feedback activity on click; nothing typed into the form is sent.
 */
package com.example.MobileSignal.view;

import android.view.View;

class ProblemFeedbackCloseListener implements View.OnClickListener {
    final Problem_Feedback_Activity activity;

    ProblemFeedbackCloseListener(Problem_Feedback_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
