package com.example.MobileSignal.view;

import android.widget.Toast;

import com.example.MobileSignal.http.HttpCallback;

class ProblemFeedbackCallback extends HttpCallback {
    final Problem_Feedback_Activity activity;

    ProblemFeedbackCallback(Problem_Feedback_Activity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        super.onSuccess(t);
        // On success the progress dialog is dismissed and the whole activity is finished.
        activity.progressDialog.dismiss();
        activity.finish();
        Toast.makeText(activity, "提交成功,谢谢。", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure(Throwable t) {
        // The failure path only dismisses the dialog, so the user stays on the form and can retry.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "连接服务器失败", Toast.LENGTH_SHORT).show();
    }
}
