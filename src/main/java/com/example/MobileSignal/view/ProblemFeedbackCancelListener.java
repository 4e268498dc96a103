/*
 * Closes the feedback screen by finishing the activity, without submitting anything.
 */
package com.example.MobileSignal.view;

import android.view.View;

class ProblemFeedbackCancelListener implements View.OnClickListener {
    final Problem_Feedback_Activity activity;

    ProblemFeedbackCancelListener(Problem_Feedback_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
