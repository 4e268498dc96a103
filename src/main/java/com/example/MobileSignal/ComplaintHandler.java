/*
 * Handles ComplaintFragment's refresh messages on the handler's thread. Code 1 updates the total
 * label and the adapter, then ends the list's pull-to-refresh. Code 2 re-runs the filtered DAO
 * query with the fragment's static filter fields and clears the row selection flags.
 */
package com.example.MobileSignal;

import android.os.Handler;
import android.os.Message;

import com.example.MobileSignal.adapter.ComplaintAdapter;

class ComplaintHandler extends Handler {
	final ComplaintFragment fragment;

	ComplaintHandler(ComplaintFragment complaintFragment) {
		fragment = complaintFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.sumText.setText("总共：" + fragment.displayedComplaints.size() + "条");
			fragment.adapter.notifyDataSetChanged();
			fragment.listView.refreshMode = 3;
			fragment.listView.onRefreshComplete();
			break;
		case 2:
			fragment.displayedComplaints.clear();
			// The displayed list is refilled in place so the adapter sees the new rows.
			fragment.filteredComplaints = fragment.complaintDao.queryComplaintsAfter(ComplaintFragment.timeIndex, ComplaintFragment.signalIndex, ComplaintFragment.startTime, ComplaintFragment.qualityFilter); 
			fragment.displayedComplaints.addAll(fragment.filteredComplaints);
			fragment.sumText.setText("总共：" + fragment.displayedComplaints.size() + "条");

			// Writes false for keys 0 to size minus 1 into the existing map instead of creating a
			// new one.
			for (int i = 0; i < fragment.displayedComplaints.size(); i++) {
				fragment.checkedMap.put(i, false);
			}
			ComplaintAdapter.setCheckedMap(fragment.checkedMap);
			fragment.adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}
}
