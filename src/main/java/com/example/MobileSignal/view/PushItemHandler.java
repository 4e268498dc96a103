/*
 * Redraws the progress section when PushItemComplaintCallback posts message 0. The status text
 * shows the last deal record's description. A null or empty dealRecords leaves the views
 * unchanged.
 */
package com.example.MobileSignal.view;

import android.os.Handler;
import android.os.Message;

class PushItemHandler extends Handler {
		final PushItemActivity activity;

		PushItemHandler(PushItemActivity activity){
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				if (null != activity.dealRecords && activity.dealRecords.size() > 0) {
					activity.statusView.setText(activity.dealRecords.get(activity.dealRecords.size()-1).getDealDesc());
					activity.progressAdapter.notifyDataSetChanged();
					activity.setListViewHeight(activity.progressListView);
				}
				break;
			}
		}
	}
