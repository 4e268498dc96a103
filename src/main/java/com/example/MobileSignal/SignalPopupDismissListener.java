/*
 * Runs whenever the signal popup closes, whether from an option or a touch outside it. It hides
 * the cover layout and switches the sort bar back to its normal icon, undoing what onClick showed
 * when opening the popup.
 */
package com.example.MobileSignal;

import android.view.View;
import android.widget.PopupWindow.OnDismissListener;

class SignalPopupDismissListener implements OnDismissListener {
	final ComplaintFragment fragment;

	SignalPopupDismissListener(ComplaintFragment complaintFragment) {
		fragment = complaintFragment;
	}

	@Override
	public void onDismiss() {
		fragment.coverLayout.setVisibility(View.GONE);

		fragment.signalSortNormalIcon.setVisibility(View.VISIBLE);
		fragment.signalSortActiveIcon.setVisibility(View.GONE);
	}
}
