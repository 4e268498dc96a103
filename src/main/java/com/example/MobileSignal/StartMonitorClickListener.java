/*
 * Starts monitoring from the confirmation dialog. It saves the chosen cycle in milliseconds,
 * switches the status texts to the purple "monitoring" look and starts the blinking icons. It then
 * runs TrafficService in place of TrafficFragmentService and closes the dialog.
 * StopMonitorClickListener reverses each of these steps.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.example.MobileSignal.service.TrafficFragmentService;
import com.example.MobileSignal.service.TrafficService;

class StartMonitorClickListener implements View.OnClickListener {
    final TrafficFragment owner;

    StartMonitorClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The cycle comes from the label text. For example, "15 分钟" gives 900 * 1000 = 900000 ms,
        // stored under trafficCollectCycle. A label that matches none of the five values writes
        // nothing, so the earlier saved cycle stays.
        String cycleString = owner.cycleText.getText().toString();
        if ("5 分钟".equals(cycleString)) {
            // commit() writes synchronously, so the new cycle is stored before TrafficService is
            // started below.
            owner.configEditor.putLong("trafficCollectCycle", 300 * 1000);
            owner.configEditor.commit();
        } else if ("10 分钟".equals(cycleString)) {
            owner.configEditor.putLong("trafficCollectCycle", 600 * 1000);
            owner.configEditor.commit();
        } else if ("15 分钟".equals(cycleString)) {
            owner.configEditor.putLong("trafficCollectCycle", 900 * 1000);
            owner.configEditor.commit();
        } else if ("30 分钟".equals(cycleString)) {
            owner.configEditor.putLong("trafficCollectCycle", 1800 * 1000);
            owner.configEditor.commit();
        } else if ("60 分钟".equals(cycleString)) {
            owner.configEditor.putLong("trafficCollectCycle", 3600 * 1000);
            owner.configEditor.commit();
        }

        // The button now reads "关闭". Both status texts get the same colour and message so the
        // empty view and the list view agree.
        owner.startButtonText.setText("关闭");
        owner.monitorStateText.setTextColor(Color.parseColor("#AC009E"));
        owner.monitorStateText.setText("正在监测数据流量");
        owner.emptyStateText.setTextColor(Color.parseColor("#AC009E"));
        owner.emptyStateText.setText("正在监测数据流量");

        // The icons are made visible before startBlink runs on them.
        // StopMonitorClickListener clears these animations.
        owner.startIconView.setVisibility(View.VISIBLE);
        owner.startIconWuView.setVisibility(View.VISIBLE);
        owner.startBlink(owner.startIconView);
        owner.startBlink(owner.startIconWuView);

        // The services are swapped the opposite way round in StopMonitorClickListener.
        owner.getActivity().startService(new Intent(owner.getActivity(), TrafficService.class));
        owner.getActivity().stopService(new Intent(owner.getActivity(), TrafficFragmentService.class));

        owner.startDialog.dismiss();
    }
}
