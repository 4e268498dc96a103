/*
 * Updates the complaint detail screen when message 0 arrives, using the steps already loaded into
 * the activity's callDetailList and progressItems; any other message is ignored.
 */
package com.example.MobileSignal.view;

import android.os.Handler;
import android.os.Message;

import com.example.MobileSignal.adapter.DealProgressAdapter;

class ComplainHandler extends Handler {
	final DetailedInfoComplainActivity activity;

	ComplainHandler(DetailedInfoComplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			// A null list leaves the screen as it was.
			if (activity.callDetailList != null) {
				if (activity.callDetailList.size() > 0) {
					// The last step in the list supplies the status text.
					activity.orderStatusText.setText(activity.callDetailList
							.get(activity.callDetailList.size() - 1)
							.getDealDesc());
					// The adapter is created once over the shared progressItems list, so later
					// refills of that list appear after notifyDataSetChanged.
					if (activity.progressAdapter == null) {
						activity.progressAdapter = new DealProgressAdapter(
								activity, activity.progressItems);
						activity.progressListView.setAdapter(activity.progressAdapter);
					}
					activity.progressAdapter.notifyDataSetChanged();
					activity.setListViewHeight(activity.progressListView);
				} else {
					// An empty list shows a submit-failed message.
					activity.orderStatusText.setText("提交失败");
				}

			}
			break;
		default:
			break;
		}
	}
}
