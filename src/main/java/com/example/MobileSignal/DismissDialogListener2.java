/*
 * Click handler that closes two dialogs together: first the dialog it was built with, then the
 * main screen's update dialog.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;

    DismissDialogListener2(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.updateDialog.dismiss();
    }
}
