package com.example.MobileSignal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.example.MobileSignal.adapter.ComplaintAdapter;
import com.example.MobileSignal.adapter.ComplaintItemHolder;
import com.example.MobileSignal.biz.ShortIntervalGate;
import com.example.MobileSignal.view.DetailedInfoCallActivity;
import com.example.MobileSignal.view.NEWProblemTypeActivity;

/**
 * Outside edit mode a tap opens a record. In edit mode it toggles that row's checkbox.
 */
class ComplaintItemClickListener implements OnItemClickListener {
	final ComplaintFragment fragment;

	ComplaintItemClickListener(ComplaintFragment complaintFragment) {
		fragment = complaintFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Taps for which ShortIntervalGate reports a repeated call are ignored.
		if (!ShortIntervalGate.isRepeatedCall()) {
			Intent intent;
			Bundle bundle;
			// A visible delete bar is what marks edit mode.
			if (fragment.deleteBar.getVisibility() == View.GONE) {
				// Position 0 is skipped and list positions are offset by one, so position p maps
				// to displayedComplaints index p - 1.
				if (position != 0) {
					// Records with status "1" open the detail screen. Any other status, including
					// null, opens the problem-type screen.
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
						bundle.putSerializable("comInfoBean", fragment.displayedComplaints
								.get(position - 1));

						intent.putExtras(bundle);

						fragment.startActivity(intent);
					}
				}

			} else {
				// The key is stored as position - 1 so it matches the indexes used in checkedMap.
				ComplaintItemHolder holder = (ComplaintItemHolder) view.getTag();
				holder.checkBox.toggle();// 将CheckBox的选中状况记录下来
				ComplaintAdapter.getCheckedMap().put(position - 1, holder.checkBox.isChecked());
			}
		}
	}
}
