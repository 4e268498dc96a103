/*
 * Choosing the "一般" signal option sets signalIndex to 2 with the matching qualityFilter and sends
 * code 2 to the fragment's handler, which re-queries. It then updates the quality label and closes
 * the popup. The filters are written before the message is sent.
 */
package com.example.MobileSignal;

import android.view.View;
import android.view.View.OnClickListener;

class SignalGeneralClickListener implements OnClickListener {
	final ComplaintFragment fragment;

	SignalGeneralClickListener(ComplaintFragment complaintFragment) {
		fragment = complaintFragment;
	}

	@Override
	public void onClick(View v) {
		ComplaintFragment.signalIndex = 2;
		ComplaintFragment.qualityFilter = "一般";
		fragment.handler.sendEmptyMessage(2);
		fragment.qualityLabel.setText("一般");
		fragment.signalPopup.dismiss();
	}
}
