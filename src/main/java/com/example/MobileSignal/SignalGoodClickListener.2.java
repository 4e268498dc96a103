package com.example.MobileSignal;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Selects the "好" signal filter, index 3.
 */
class SignalGoodClickListener implements OnClickListener {
	final ComplaintFragment fragment;

	SignalGoodClickListener(ComplaintFragment complaintFragment) {
		fragment = complaintFragment;
	}

	@Override
	public void onClick(View v) {
		// The statics are set before posting because the handler reads them when the message runs.
		ComplaintFragment.signalIndex = 3;
		ComplaintFragment.qualityFilter = "好";
		fragment.handler.sendEmptyMessage(2);
		fragment.qualityLabel.setText("好");
		fragment.signalPopup.dismiss();
	}
}
