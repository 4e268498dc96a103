/*
 * A click listener that dismisses the complaints activity's result dialog on any tap, leaving the
 * activity itself open.
 */
package com.example.MobileSignal;

import android.view.View;

/**
 * Dismisses the dialog when clicked.
 */
class CloseDialogClickListener implements View.OnClickListener {
    final ComplaintsNewActivity activity;

    CloseDialogClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.resultDialog.dismiss();
    }
}
