/*
 * Click handler that dismisses the dialog given at construction, so each instance is tied to
 * exactly one dialog.
 */
package com.example.MobileSignal.view;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final AboutFragmentPage owner;
    private final Dialog exitDialog;

    DialogDismissClickListener(AboutFragmentPage aboutFragmentPage, Dialog dialog) {
        this.owner = aboutFragmentPage;
        this.exitDialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.exitDialog.dismiss();
    }
}
