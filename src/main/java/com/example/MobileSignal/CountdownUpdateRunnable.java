/*
 * Runs one countdown tick: it decrements the activity's seconds, displays them, then either ends
 * the countdown or reschedules countDownRunnable.
 */
package com.example.MobileSignal;

import android.view.View;

class CountdownUpdateRunnable implements Runnable {
   final CountdownRunner runner;

   CountdownUpdateRunnable(CountdownRunner runner) {
      this.runner = runner;
   }

   public void run() {
      this.runner.activity.countDownSeconds--;
      this.runner.activity.countDownText.setText("(" + this.runner.activity.countDownSeconds + "s)");
      // Example: at 1 the decrement gives 0, the text shows (0s), the send button returns and no
      // further tick is posted.
      if(this.runner.activity.countDownSeconds <= 0) {
         this.runner.activity.countDownLayout.setVisibility(View.GONE);
         this.runner.activity.sendCodeButton.setVisibility(View.VISIBLE);
         this.runner.activity.stopCountDown();
         return;
      }

      // The next tick is posted 1000 ms later on every run, except the run that calls
      // stopCountDown.
      this.runner.activity.handler.postDelayed(this.runner.activity.countDownRunnable, 1000L);
   }
}
