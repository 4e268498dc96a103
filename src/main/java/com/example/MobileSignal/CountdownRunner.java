/*
 * Hops onto the activity's UI thread and runs one countdown tick there.
 */
package com.example.MobileSignal;

class CountdownRunner implements Runnable {
   final SetPhoneActivity activity;

   CountdownRunner(SetPhoneActivity activity) {
      this.activity = activity;
   }

   public void run() {
      this.activity.runOnUiThread(new CountdownUpdateRunnable(this));
   }
}
