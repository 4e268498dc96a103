/*
 * Switches the ranking view: message 0 shows the last 40 days, message 1 the last three months,
 * and any other code does nothing.
 */
package com.example.MobileSignal;

import android.os.Handler;
import android.os.Message;

class RankingHandler extends Handler {
   final RankingActivity activity;

   RankingHandler(RankingActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message message) {
      super.handleMessage(message);
      switch(message.what) {
      case 0:
         this.activity.showLast40Days();
         break;
      case 1:
         this.activity.showLast3Months();
      }

   }
}
