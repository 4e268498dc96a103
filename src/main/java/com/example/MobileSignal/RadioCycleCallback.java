/*
 * Reads the first object of a JSON array response and saves its radioCollectCycle as a long
 * preference.
 */
package com.example.MobileSignal;

import com.example.MobileSignal.callback.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

class RadioCycleCallback extends HttpCallback {
   final SetPhoneActivity activity;

   RadioCycleCallback(SetPhoneActivity activity) {
      this.activity = activity;
   }

   public void onFailure(Throwable error) {
      super.onFailure(error);
   }

   public void onSuccess(String response) {
      try {
         JSONObject config = (JSONObject)(new JSONArray(response)).get(0);
         // Only the radio collect cycle is stored; the other keys must still be present
         config.getString("collectCycle");
         config.getString("reportedCycle");
         String radioCollectCycle = config.getString("radioCollectCycle");
         config.getString("radioReportedCycle");
         config.getString("ip");
         config.getString("port");
         // The value is parsed as a double and truncated, so "30.9" is stored as 30; the commit
         // runs only if every key above was present.
         this.activity.configEditor.putLong("radioCollectCycleOnline", (long)Double.parseDouble(radioCollectCycle));
         this.activity.configEditor.commit();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
