package com.example.MobileSignal;

import com.example.MobileSignal.biz.RefreshListView;

/**
 * Notifies the activity's handler when the list view is refreshed.
 */
class RefreshListener implements RefreshListView.OnRefreshListener {
    final ComplaintsNewActivity activity;

    RefreshListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // This sends the same message 3 that ComplaintInfoCallback sends when a load succeeds or
        // fails.
        this.activity.handler.sendEmptyMessage(3);
    }
}
