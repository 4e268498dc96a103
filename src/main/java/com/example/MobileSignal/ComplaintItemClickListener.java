/*
 * Handles taps on complaint list rows for two hosts, chosen by which constructor built the
 * listener: a ComplaintsNewActivity list or a ComplaintFragment list. Both paths ignore taps that
 * ShortIntervalGate reports as repeated and treat position 0 as the header, so list data is read
 * at position - 1. The activity path opens the complaint details screen. The fragment path either
 * opens a record screen or, while the delete bar is showing, toggles the row's checkbox and stores
 * its state in the adapter's shared checked map.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.MobileSignal.adapter.ComplaintAdapter;
import com.example.MobileSignal.adapter.ComplaintItemHolder;
import com.example.MobileSignal.biz.ShortIntervalGate;
import com.example.MobileSignal.view.DetailedInfoCallActivity;
import com.example.MobileSignal.view.DetailedInfoComplainActivity;
import com.example.MobileSignal.view.NEWProblemTypeActivity;

/**
 * Listener that processes the click event of each item in the list view.
 */
class ComplaintItemClickListener implements AdapterView.OnItemClickListener {
    final ComplaintsNewActivity activity;
    final ComplaintFragment fragment;

    ComplaintItemClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    ComplaintItemClickListener(ComplaintFragment complaintFragment) {
        this.activity = null;
        this.fragment = complaintFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A non-null fragment means the fragment constructor was used and activity is null, so
        // this test has to come before any use of activity.
        if (fragment != null) {
            onRecordClick(view, position);
            return;
        }
        if (ShortIntervalGate.isRepeatedCall()) {
            return;
        }
        try {
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Position 0 is the list header; the footer row is skipped while it is shown
        if (position != 0 && ((this.activity.footerView.getVisibility() != View.VISIBLE || this.activity.listView.getLastVisiblePosition() != position) && position <= this.activity.complaints.size())) {
            Intent intent = new Intent(this.activity, DetailedInfoComplainActivity.class);
            intent.putExtra("temp", "1");
            Bundle bundle = new Bundle();
            bundle.putSerializable("comInfo", this.activity.complaints.get(position - 1));
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
    }

	/**
	 * The call-quality list: outside edit mode a tap opens a record. In edit mode it toggles that
	 * row's checkbox.
	 */
	private void onRecordClick(View view, int position) {
		if (!ShortIntervalGate.isRepeatedCall()) {
			Intent intent;
			Bundle bundle;
			// A GONE delete bar means the list is not in edit mode, so the tap opens a screen
			// instead of toggling a checkbox.
			if (fragment.deleteBar.getVisibility() == View.GONE) {
				if (position != 0) {
					// A complaint status of "1" opens the call details screen with temp "0"; any
					// other status opens the problem-type screen with item "1".
					if ("1".equals(fragment.displayedComplaints.get(position - 1).getComStatus())) {
						intent = new Intent(
								fragment.getActivity(),
								DetailedInfoCallActivity.class);
						intent.putExtra("temp", "0");

						bundle = new Bundle();
						bundle.putSerializable("comInfo", fragment.displayedComplaints
								.get(position - 1));

						intent.putExtras(bundle);

						fragment.startActivity(intent);

					} else {
						intent = new Intent(fragment.getActivity(),
								NEWProblemTypeActivity.class);
						intent.putExtra("item", "1");

						bundle = new Bundle();
						bundle.putSerializable("comInfo", fragment.displayedComplaints
								.get(position - 1));

						intent.putExtras(bundle);

						fragment.startActivity(intent);
					}
				}

			} else if (position != 0) {
				ComplaintItemHolder holder = (ComplaintItemHolder) view.getTag();
				holder.checkBox.toggle();// 将CheckBox的选中状况记录下来
				// The map is keyed by list index, not row position, so it lines up with
				// displayedComplaints.
				ComplaintAdapter.getCheckedMap().put(position - 1, holder.checkBox.isChecked());
			}
		}
	}
}
