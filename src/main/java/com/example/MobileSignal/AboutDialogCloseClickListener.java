package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class AboutDialogCloseClickListener implements View.OnClickListener {
    final About_Activity activity;
    private final Dialog dialog;

    AboutDialogCloseClickListener(About_Activity paramAbout_Activity, Dialog paramDialog) {
        this.activity = paramAbout_Activity;
        this.dialog = paramDialog;
    }

    /**
     * Closes this dialog and also the activity's waitDialog, so one tap ends both.
     */
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.waitDialog.dismiss();
    }
}
