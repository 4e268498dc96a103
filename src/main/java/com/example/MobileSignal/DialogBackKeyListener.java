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
        // 4 is KEYCODE_BACK and 1 is ACTION_UP, so the dialog closes on the key-down. Both paths
        // return false, leaving the event unconsumed.
        if (keyCode == 4 && event.getAction() != 1) {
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
