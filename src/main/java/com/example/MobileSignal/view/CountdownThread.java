/*
 * Runnable that, when run, hands one countdown tick to the owning activity's UI thread through a
 * new CountdownTickRunnable.
 */
package com.example.MobileSignal.view;

class CountdownThread implements Runnable {
    final UpdateMobileNumberActivity owner;

    CountdownThread(UpdateMobileNumberActivity updateMobileNumberActivity) {
        this.owner = updateMobileNumberActivity;
    }

    @Override
    public void run() {
        this.owner.runOnUiThread(new CountdownTickRunnable(this));
    }
}
