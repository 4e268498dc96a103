/*
 * Cancel button of the delete dialog; it closes the owning fragment's dialog without deleting
 * anything.
 */
package com.example.MobileSignal.view;

import android.view.View;

class DeleteCancelListener implements View.OnClickListener {
    final SpeedListFragment owner;

    DeleteCancelListener(SpeedListFragment speedListFragment) {
        this.owner = speedListFragment;
    }

    @Override
    public void onClick(View v) {
        owner.dialogDelete.dismiss();
    }
}
