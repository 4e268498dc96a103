/*
 * Click handler that only dismisses the dialog it was built with, leaving the activity's state
 * unchanged.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    private final Dialog dialog;
    private final MainActivity activity;

    DismissDialogListener(MainActivity activity, Dialog dialog){
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
