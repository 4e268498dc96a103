package com.example.MobileSignal;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogBackKeyListener implements DialogInterface.OnKeyListener {

    final TrafficFragment fragment;

    DialogBackKeyListener(TrafficFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Dismisses on the back key's down event. Returning false lets the dialog still handle the
        // key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() != KeyEvent.ACTION_UP)) {
            fragment.deleteDialog.dismiss();
        }
        return false;
    }

}
