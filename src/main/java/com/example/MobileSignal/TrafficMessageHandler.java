/*
 * Serves as the one place where the fragment's list, totals and adapter are refreshed after a
 * filter change or reload. The filter listeners, the refresh listener and the broadcast receiver
 * post message codes here for the final redraw. Codes other than 1 and 2 are ignored.
 */
package com.example.MobileSignal;

import android.os.Handler;
import android.os.Message;

import com.example.MobileSignal.adapter.TrafficInfoAdapter;

class TrafficMessageHandler extends Handler {
    final TrafficFragment owner;

    TrafficMessageHandler(TrafficFragment owner) {
        this.owner = owner;
    }

    // 1: data reloaded, finish the pull-to-refresh; 2: re-query with the current filters
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Both totals show the list size; for example, 12 rows gives "总共：12条".
                owner.sumTrafficText.setText("总共：" + owner.trafficList.size() + "条");
                owner.emptySumText.setText("总共：" + owner.trafficList.size() + "条");
                owner.adapter.notifyDataSetChanged();
                owner.listView.refreshMode = 3;
                owner.listView.onRefreshComplete();
                break;
            case 2:
                // Unlike a refresh, this re-query leaves allList and the empty view alone and does
                // not end a pull-to-refresh.
                owner.trafficList.clear();
                owner.queriedList = owner.queryHelper.queryComplaints(TrafficFragment.timeRange, TrafficFragment.qualityLevel, TrafficFragment.startTime, TrafficFragment.searchKeyword);
                owner.trafficList.addAll(owner.queriedList);
                owner.sumTrafficText.setText("总共：" + owner.trafficList.size() + "条");
                owner.emptySumText.setText("总共：" + owner.trafficList.size() + "条");
                // Every row of the new result starts unchecked, so no selection from the old list
                // carries over to different rows.
                for (int i = 0; i < owner.trafficList.size(); i++) {
                    owner.checkedStates.put(i, false);
                }
                TrafficInfoAdapter.setCheckedStates(owner.checkedStates);
                owner.adapter.notifyDataSetChanged();
                break;
        }
    }
}
