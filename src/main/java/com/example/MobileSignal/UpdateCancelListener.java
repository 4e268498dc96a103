/*
 * Cancel button of the update dialog; it reaches the main screen's update dialog through the
 * version-check callback that created it, and closes it.
 */
package com.example.MobileSignal;

import android.view.View;

class UpdateCancelListener implements View.OnClickListener {
    final VersionCheckCallback owner;

    UpdateCancelListener(VersionCheckCallback vcc) {
        owner = vcc;
    }

    @Override
    public void onClick(View v) {
        owner.activity.updateDialog.dismiss();
    }
}
