/*
 * Reads the stored phone number and asks the activity to look up its carrier while the juheBelong
 * preference is "NO", which is also its value when missing.
 */
package com.example.MobileSignal;

class LoadPhoneRunnable implements Runnable {
   final SetPhoneActivity activity;

   LoadPhoneRunnable(SetPhoneActivity activity) {
      this.activity = activity;
   }

   public void run() {
      String phone = this.activity.configPrefs.getString("phone", "");
      if("NO".equals(this.activity.configPrefs.getString("juheBelong", "NO"))) {
         this.activity.queryPhoneCarrier(phone);
      }

   }
}
