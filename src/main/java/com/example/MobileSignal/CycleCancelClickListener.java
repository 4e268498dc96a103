/*
 * Closes the cycle chooser without a choice. The fragment's cycle label and the description text
 * keep whatever values they had before the chooser opened.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class CycleCancelClickListener implements View.OnClickListener {
    final CycleChooserClickListener chooser;
    private final Dialog chooserDialog;

    CycleCancelClickListener(CycleChooserClickListener chooser, Dialog chooserDialog) {
        this.chooser = chooser;
        this.chooserDialog = chooserDialog;
    }

    public void onClick(View view) {
        this.chooserDialog.dismiss();
    }
}
