/*
 * Key listener for the delete dialog that closes the dialog when the back key goes down.
 */
package com.example.MobileSignal.view;

import android.content.DialogInterface;
import android.view.KeyEvent;

class DeleteDialogKeyListener implements DialogInterface.OnKeyListener {
    final SpeedListFragment owner;

    DeleteDialogKeyListener(SpeedListFragment speedListFragment) {
        this.owner = speedListFragment;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

        // This acts on the key-down.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) { //当按下物理返回
            owner.dialogDelete.dismiss();
        }
        // Returning false leaves the key unconsumed, so the dialog's own default handling still
        // receives it.
        return false;
    }
}
