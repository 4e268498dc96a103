package com.example.MobileSignal;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

/**
 * Dismisses the dialog when the back key is pressed.
 */
class DialogBackKeyListener implements DialogInterface.OnKeyListener {
    final ComplaintsNewActivity activity;
    final Fragment fragment;

    DialogBackKeyListener(ComplaintsNewActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    /**
     * For the delete dialog of TrafficFragment: the key comes from that dialog itself.
     */
    DialogBackKeyListener(Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // The dialog closes on the key-down. Both paths return false, leaving the event
        // unconsumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if (fragment != null) {
                dialog.dismiss();
            } else {
                this.activity.resultDialog.dismiss();
            }
            return false;
        }
        return false;
    }
}
