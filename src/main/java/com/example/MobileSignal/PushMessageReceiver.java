/*
 * Reacts only to the action namePrefix plus the push-message suffix, posting message 0 to the
 * activity's messageHandler; any other action is ignored.
 */
package com.example.MobileSignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PushMessageReceiver extends BroadcastReceiver {
   final SetUpActivity activity;

   PushMessageReceiver(SetUpActivity activity) {
      this.activity = activity;
   }

   public void onReceive(Context context, Intent intent) {
      if(intent.getAction().equals(this.activity.namePrefix + "android.intent.action.pushMessage")) {
         this.activity.messageHandler.sendEmptyMessage(0);
      }

   }
}
