/*
 * Shuts the app down on click. It stops seven background services with explicit intents built on
 * the application context, then ends the process.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.view.View;

import com.example.MobileSignal.service.BDLocationService;
import com.example.MobileSignal.service.CleanUpFilesService;
import com.example.MobileSignal.service.ProcessIsClosedService;
import com.example.MobileSignal.service.SignalService;
import com.example.MobileSignal.service.TrafficFragmentService;
import com.example.MobileSignal.service.TrafficService;
import com.example.MobileSignal.service.UpdateService;

class ExitAppClickListener implements View.OnClickListener {
   final SetUpActivity activity;

   ExitAppClickListener(SetUpActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      // Each stop targets one service class, and stopping a service that is not running has no
      // effect, so the only ordering that matters is that every stop comes before the exit.
      Intent intent = new Intent(this.activity.getApplicationContext(), BDLocationService.class);
      this.activity.stopService(intent);
      intent = new Intent(this.activity.getApplicationContext(), ProcessIsClosedService.class);
      this.activity.stopService(intent);
      intent = new Intent(this.activity.getApplicationContext(), SignalService.class);
      this.activity.stopService(intent);
      intent = new Intent(this.activity.getApplicationContext(), UpdateService.class);
      this.activity.stopService(intent);
      intent = new Intent(this.activity.getApplicationContext(), TrafficFragmentService.class);
      this.activity.stopService(intent);
      intent = new Intent(this.activity.getApplicationContext(), TrafficService.class);
      this.activity.stopService(intent);
      intent = new Intent(this.activity.getApplicationContext(), CleanUpFilesService.class);
      this.activity.stopService(intent);
      // System.exit(0) ends the process at once, so nothing after it runs, and activity callbacks
      // such as onDestroy are not guaranteed to run.
      System.exit(0);
   }
}
