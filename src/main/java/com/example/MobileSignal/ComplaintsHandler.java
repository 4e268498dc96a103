/*
 * A UI-thread handler for ComplaintsNewActivity's list. Message 0 shows the static totalCount,
 * refreshes the adapter and ends the pull-refresh with refreshMode 3. Message 1 only calls
 * refreshData, and message 3 calls refreshData and also ends the refresh. Any other code is
 * ignored.
 */
package com.example.MobileSignal;

import android.os.Handler;
import android.os.Message;

class ComplaintsHandler extends Handler {

	final ComplaintsNewActivity activity;

    ComplaintsHandler(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.totalCountView.setText("总共：" + ComplaintsNewActivity.totalCount + "条");
			activity.adapter.notifyDataSetChanged();
			activity.listView.refreshMode = 3;
			activity.listView.onRefreshComplete();
			break;
		case 1:
			activity.refreshData();
			break;
		case 3:
			activity.refreshData();
			activity.listView.refreshMode = 3;
			activity.listView.onRefreshComplete();
			break;
		}
	}

}
