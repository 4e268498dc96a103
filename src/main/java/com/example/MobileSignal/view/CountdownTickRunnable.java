/*
 * Performs one tick of the code-resend countdown on the UI thread by decrementing the owner's
 * seconds and showing them in brackets.
 */
package com.example.MobileSignal.view;

import android.view.View;

class CountdownTickRunnable implements Runnable {
    final CountdownThread owner;

    CountdownTickRunnable(CountdownThread countdownThread) {
        this.owner = countdownThread;
    }

    @Override
    public void run() {
        // From 60 this shows "(59s)". At 1 it shows "(0s)" and then takes the finishing branch,
        // which hides the countdown, shows the get-code text and calls resetCountDown.
        this.owner.owner.countDownSeconds=this.owner.owner.countDownSeconds - 1;
        this.owner.owner.countDownText.setText("(" + this.owner.owner.countDownSeconds + "s)");
        if (this.owner.owner.countDownSeconds <= 0) {
            this.owner.owner.countDownLayout.setVisibility(View.GONE);
            this.owner.owner.getCodeText.setVisibility(View.VISIBLE);
            this.owner.owner.resetCountDown();
            return;
        }
        // Reposted on every tick until the one that reaches zero.
        this.owner.owner.handler.postDelayed(this.owner.owner.countDownRunnable, 1000);
    }
}
