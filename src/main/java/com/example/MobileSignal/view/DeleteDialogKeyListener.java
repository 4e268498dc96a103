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

        // 4 is KeyEvent.KEYCODE_BACK and 1 is ACTION_UP, so this acts on the key-down.
        if (keyCode == 4 && event.getAction() != 1) { //当按下物理返回
            owner.dialogDelete.dismiss();
        }
        // Returning false lets the dialog still handle the key itself.
        return false;
    }
}
