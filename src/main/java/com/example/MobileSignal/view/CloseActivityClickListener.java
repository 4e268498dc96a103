/*
 * Click handler that finishes the Wgz_Activity passed to its constructor, closing that screen.
 */
package com.example.MobileSignal.view;

import android.view.View;

class CloseActivityClickListener implements View.OnClickListener {
    final Wgz_Activity owner;

    CloseActivityClickListener(Wgz_Activity wgz_Activity) {
        this.owner = wgz_Activity;
    }

    @Override
    public void onClick(View v) {
        this.owner.finish();
    }
}
