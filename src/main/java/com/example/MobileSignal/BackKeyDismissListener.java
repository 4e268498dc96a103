/*
 * Dismisses the activity's dialog on any back-key event except the release, and returns false so
 * the dialog's own key handling still runs.
 */
package com.example.MobileSignal;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyDismissListener implements DialogInterface.OnKeyListener {

	final MapActivity2 activity;

	BackKeyDismissListener(MapActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
			activity.dialog.dismiss();
		}
		return false;
	}

}
