package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class CycleCancelClickListener implements View.OnClickListener {
    final CycleChooserClickListener chooser;
    private final Dialog chooserDialog;

    CycleCancelClickListener(CycleChooserClickListener chooser, Dialog paramDialog) {
        this.chooser = chooser;
        this.chooserDialog = paramDialog;
    }

    /**
     * Closes the chooser without touching cycleText, so the earlier cycle stays selected.
     */
    public void onClick(View paramView) {
        this.chooserDialog.dismiss();
    }
}
