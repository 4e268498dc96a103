/*
 * Stops monitoring. It resets the button and both status texts to the green idle look, stops and
 * hides the blinking icons, runs TrafficFragmentService in place of TrafficService and closes the
 * stop dialog.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.view.View;

import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.service.TrafficFragmentService;
import com.example.MobileSignal.service.TrafficService;

class StopMonitorClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    StopMonitorClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.startButtonText.setText("开启");
        owner.monitorStateText.setTextColor(owner.getResources().getColor(R.color.green));
        owner.monitorStateText.setText("未监测数据流量");
        owner.emptyStateText.setTextColor(owner.getResources().getColor(R.color.green));
        owner.emptyStateText.setText("未监测数据流量");

        // Running animations are cleared as well as hidden, undoing startBlink from the
        // start listener.
        owner.startIconView.clearAnimation();
        owner.startIconWuView.clearAnimation();
        owner.startIconView.setVisibility(View.GONE);
        owner.startIconWuView.setVisibility(View.GONE);

        // This is the reverse of StartMonitorClickListener's swap. The saved trafficCollectCycle
        // is left as it is, so the next start still has it.
        owner.getActivity().startService(new Intent(owner.getActivity(), TrafficFragmentService.class));
        owner.getActivity().stopService(new Intent(owner.getActivity(), TrafficService.class));

        owner.stopDialog.dismiss();
    }
}
