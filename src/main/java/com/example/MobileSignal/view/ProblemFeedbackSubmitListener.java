/*
 * Passes a click on to the activity's submitFeedback, which does all of the sending.
 */
package com.example.MobileSignal.view;

import android.view.View;

/**
 * 提交
 */
class ProblemFeedbackSubmitListener implements View.OnClickListener {
    final Problem_Feedback_Activity activity;

    ProblemFeedbackSubmitListener(Problem_Feedback_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitFeedback();//提交反馈
    }
}
