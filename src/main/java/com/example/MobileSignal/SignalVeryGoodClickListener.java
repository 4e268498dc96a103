/*
 * Choosing the "非常好" signal option sets signalIndex to 4 with the matching qualityFilter and sends
 * code 2 to the fragment's handler, which re-queries. It then updates the quality label and closes
 * the popup.
 */
package com.example.MobileSignal;

import android.view.View;
import android.view.View.OnClickListener;

class SignalVeryGoodClickListener implements OnClickListener {
	final ComplaintFragment fragment;

	SignalVeryGoodClickListener(ComplaintFragment complaintFragment) {
		fragment = complaintFragment;
	}

	@Override
	public void onClick(View v) {
		ComplaintFragment.signalIndex = 4;
		ComplaintFragment.qualityFilter = "非常好";
		fragment.handler.sendEmptyMessage(2);
		fragment.qualityLabel.setText("非常好");
		fragment.signalPopup.dismiss();
	}
}
