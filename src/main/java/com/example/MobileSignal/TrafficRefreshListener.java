/*
 * On pull-to-refresh, reloads the filtered list and the pending records on the calling thread and
 * unchecks every row. It hides the empty view if any pending record exists, then posts message 1
 * so the handler updates the totals, redraws the list and ends the refresh.
 */
package com.example.MobileSignal;

import android.view.View;
import com.example.MobileSignal.adapter.TrafficInfoAdapter;
import com.example.MobileSignal.biz.RefreshListView;

class TrafficRefreshListener implements RefreshListView.OnRefreshListener {
    final TrafficFragment owner;

    TrafficRefreshListener(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.trafficList.clear();
        // The query reads the fragment's current static filters, so a refresh keeps the time and
        // quality filters the user chose.
        owner.queriedList = owner.queryHelper.queryComplaints(TrafficFragment.timeRange, TrafficFragment.qualityLevel, TrafficFragment.startTime, TrafficFragment.searchKeyword);
        owner.trafficList.addAll(owner.queriedList);
        owner.allList.clear();
        owner.allRecords = owner.queryHelper.queryPendingComplaints();
        owner.allList.addAll(owner.allRecords);
        for (int i = 0; i < owner.trafficList.size(); i++) {
            owner.checkedStates.put(i, false);
        }
        TrafficInfoAdapter.setCheckedStates(owner.checkedStates);
        if (owner.allList.size() > 0) {
            owner.emptyLayout.setVisibility(View.GONE);
        }
        // Message 1 does not re-query; it relies on the lists filled above.
        owner.handler.sendEmptyMessage(1);
    }
}
