/*
 * An exit button for WelcomeActivity that stops six background services and then ends the process.
 * Each service is stopped the same way: an explicit Intent naming its class, built on the
 * application context, is passed to stopService. The order is BDLocationService,
 * ProcessIsClosedService, SignalService, TrafficFragmentService, TrafficService and
 * CleanUpFilesService.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.example.MobileSignal.service.BDLocationService;
import com.example.MobileSignal.service.CleanUpFilesService;
import com.example.MobileSignal.service.ProcessIsClosedService;
import com.example.MobileSignal.service.SignalService;
import com.example.MobileSignal.service.TrafficFragmentService;
import com.example.MobileSignal.service.TrafficService;

class StopServicesExitListener implements View.OnClickListener {

	final WelcomeActivity activity;
	private final Dialog dialog;

   
	StopServicesExitListener(WelcomeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		//停止所有服务后退出
		Intent bdService = new Intent(activity.getApplicationContext(), BDLocationService.class);
        activity.stopService(bdService);
		Intent processService = new Intent(activity.getApplicationContext(), ProcessIsClosedService.class);
        activity.stopService(processService);
		Intent signalService = new Intent(activity.getApplicationContext(), SignalService.class);
        activity.stopService(signalService);
		Intent trafficFragmentService = new Intent(activity.getApplicationContext(), TrafficFragmentService.class);
        activity.stopService(trafficFragmentService);
		Intent trafficService = new Intent(activity.getApplicationContext(), TrafficService.class);
        activity.stopService(trafficService);
		Intent cleanFileService = new Intent(activity.getApplicationContext(), CleanUpFilesService.class);
        activity.stopService(cleanFileService);
		// Exit status 0 ends the whole process, including any thread still running in it.
		System.exit(0);

		dialog.dismiss();
	}

}
