/*
 * Click handler that asks the owner to stop BDLocationService, ProcessIsClosedService,
 * SignalService and UpdateService, then ends the app process.
 */
package com.example.MobileSignal.view;

import android.content.Intent;
import android.view.View;

import com.example.MobileSignal.service.BDLocationService;
import com.example.MobileSignal.service.ProcessIsClosedService;
import com.example.MobileSignal.service.SignalService;
import com.example.MobileSignal.service.UpdateService;

class StopServicesClickListener implements View.OnClickListener {
    final AboutFragmentPage owner;

    StopServicesClickListener(AboutFragmentPage aboutFragmentPage) {
        this.owner = aboutFragmentPage;
    }

    @Override
    public void onClick(View v) {
        this.owner.stopService(new Intent(this.owner.getApplicationContext(), BDLocationService.class));
        this.owner.stopService(new Intent(this.owner.getApplicationContext(), ProcessIsClosedService.class));
        this.owner.stopService(new Intent(this.owner.getApplicationContext(), SignalService.class));
        this.owner.stopService(new Intent(this.owner.getApplicationContext(), UpdateService.class));
        // Runs only after all four stop requests are issued; System.exit ends the process without
        // returning, so nothing placed after it runs.
        System.exit(0);
    }
}
