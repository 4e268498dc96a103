/*
 * Closes two dialogs with one click: first the dialog given at construction, then the activity's
 * shared waitDialog, so both leave the screen together.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;

class AboutDialogCloseClickListener implements View.OnClickListener {
    final About_Activity activity;
    private final Dialog dialog;

    AboutDialogCloseClickListener(About_Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.waitDialog.dismiss();
    }
}
