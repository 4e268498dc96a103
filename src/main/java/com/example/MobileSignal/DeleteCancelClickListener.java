/*
 * The cancel button of TrafficFragment's delete dialog; it only dismisses the dialog and leaves
 * the checked states and edit mode unchanged.
 */
package com.example.MobileSignal;

import android.view.View;

class DeleteCancelClickListener implements View.OnClickListener {

    final TrafficFragment fragment;

    DeleteCancelClickListener(TrafficFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.deleteDialog.dismiss();
    }

}
