/*
 * Handles the "提交失败" entry of dataPopup. It sets both static dataFilter and sortOrder to 3, which
 * is the complaintStatus code ComplaintListAdapter shows as "提交失败". It then posts message 1,
 * relabels dataView and closes the popup.
 */
package com.example.MobileSignal;

import android.view.View;

class SubmitFailClickListener implements View.OnClickListener {

    final ComplaintsNewActivity complaintsNewActivity;

    SubmitFailClickListener(ComplaintsNewActivity parent) {
        complaintsNewActivity = parent;
    }

    @Override
    public void onClick(View v) {
        ComplaintsNewActivity.dataFilter = 3;
        ComplaintsNewActivity.sortOrder = 3;
        complaintsNewActivity.handler.sendEmptyMessage(1);
        complaintsNewActivity.dataView.setText("提交失败");
        complaintsNewActivity.dataPopup.dismiss();
    }
}
