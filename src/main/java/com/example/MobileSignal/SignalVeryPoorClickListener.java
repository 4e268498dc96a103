/*
 * Choosing the "很差" signal option sets signalIndex to 1 with the matching qualityFilter and sends
 * code 2 to the fragment's handler, which re-queries. It then updates the quality label and closes
 * the popup.
 */
package com.example.MobileSignal;

import android.view.View;
import android.view.View.OnClickListener;

class SignalVeryPoorClickListener implements OnClickListener {
	final ComplaintFragment fragment;

	SignalVeryPoorClickListener(ComplaintFragment complaintFragment) {
		fragment = complaintFragment;
	}

	@Override
	public void onClick(View v) {
		ComplaintFragment.signalIndex = 1;
		ComplaintFragment.qualityFilter = "很差";
		fragment.handler.sendEmptyMessage(2);
		fragment.qualityLabel.setText("很差");
		fragment.signalPopup.dismiss();
	}
}
