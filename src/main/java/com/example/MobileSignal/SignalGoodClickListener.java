package com.example.MobileSignal;

import android.view.View;

/**
 * Listener that processes the click event of the signal good option of the problem type.
 */
class SignalGoodClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;
    final ComplaintFragment fragment;

    SignalGoodClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    SignalGoodClickListener(ComplaintFragment complaintFragment) {
        this.activity = null;
        this.fragment = complaintFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment != null) {
            // Selects the "好" signal filter, index 3. The statics are set before posting because
            // the handler reads them when the message runs.
            ComplaintFragment.signalIndex = 3;
            ComplaintFragment.qualityFilter = "好";
            fragment.handler.sendEmptyMessage(2);
            fragment.qualityLabel.setText("好");
            fragment.signalPopup.dismiss();
            return;
        }
        // Each index is paired with the same text for the field and the label. Keep the index
        // matching the option's place in the popup.
        ComplaintsNewActivity.problemFilter = 1;
        ComplaintsNewActivity.keyword = "信号不错";
        this.activity.handler.sendEmptyMessage(1);
        this.activity.problemView.setText("信号不错");
        this.activity.problemPopup.dismiss();
    }
}
