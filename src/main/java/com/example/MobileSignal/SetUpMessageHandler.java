/*
 * On message 0, shows the stored NOTIFICATION_PUSH count on the push badge, or hides the badge
 * when the count is zero or less.
 */
package com.example.MobileSignal;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class SetUpMessageHandler extends Handler {
   final SetUpActivity activity;

   SetUpMessageHandler(SetUpActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message message) {
      switch(message.what) {
      case 0:
         int pushCount = this.activity.configPrefs.getInt("NOTIFICATION_PUSH", 0);
         if(pushCount <= 0) {
            this.activity.pushNumText.setVisibility(View.GONE);
         } else {
            this.activity.pushNumText.setVisibility(View.VISIBLE);
            this.activity.pushNumText.setText(pushCount + "");
         }
      // Case 0 falls through into an empty default, so any other code does nothing.
      default:
      }
   }
}
