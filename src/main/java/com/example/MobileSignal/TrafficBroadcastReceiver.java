/*
 * Reacts to three broadcasts whose actions begin with the fragment's prefix; any other action does
 * nothing. New data reloads through refreshData and posts message 1. The refresh action re-queries
 * the filtered and pending lists itself, unchecks every row and hides the empty view when pending
 * records exist. The hidden-layout action leaves edit mode, restoring the "编辑" labels, ViewPager
 * swiping and tab clicks.
 */
package com.example.MobileSignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.MobileSignal.adapter.TrafficInfoAdapter;
import com.example.MobileSignal.biz.NoScrollViewPager;
import com.example.MobileSignal.view.MonitorActivity;

class TrafficBroadcastReceiver extends BroadcastReceiver {
    final TrafficFragment owner;

    TrafficBroadcastReceiver(TrafficFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(owner.prefix + "Traffic.intent.new.data")) {
            owner.refreshData();
            owner.handler.sendEmptyMessage(1);
        } else if (action.equals(owner.prefix + "android.intent.action.saveComplaints.refresh")) {
            owner.trafficList.clear();
            owner.queriedList = owner.queryHelper.queryComplaints(TrafficFragment.timeRange, TrafficFragment.qualityLevel, TrafficFragment.startTime, TrafficFragment.searchKeyword);
            owner.trafficList.addAll(owner.queriedList);
            owner.allList.clear();
            owner.allRecords = owner.queryHelper.queryPendingComplaints();
            owner.allList.addAll(owner.allRecords);
            // Each row of the reloaded list starts unchecked, keyed by its 0-based index.
            // TrafficItemClickListener reaches the same index by subtracting the header row.
            for (int i = 0; i < owner.trafficList.size(); i++) {
                owner.checkedStates.put(i, false);
            }
            TrafficInfoAdapter.setCheckedStates(owner.checkedStates);
            // This branch only hides the empty view; an empty pending list does not show it again.
            if (owner.allList.size() > 0) {
                owner.emptyLayout.setVisibility(View.GONE);
            }
            owner.handler.sendEmptyMessage(1);
        } else if (action.equals(owner.prefix + "android.intent.action.mobilesignal.hiddenLayout")) {
            for (int i = 0; i < owner.trafficList.size(); i++) {
                owner.checkedStates.put(i, false);
            }
            TrafficInfoAdapter.setCheckedStates(owner.checkedStates);
            // Edit mode 0 and the cleared states reach the rows only through the
            // notifyDataSetChanged call that follows.
            TrafficInfoAdapter.setEditMode(0);
            owner.adapter.notifyDataSetChanged();
            owner.deleteLayout.setVisibility(View.GONE);
            owner.bottomText.setVisibility(View.GONE);
            TrafficFragment.editText.setText("编辑");
            MonitorActivity.editButton.setText("编辑");
            // Re-enables ViewPager swiping and makes both tabs clickable again.
            NoScrollViewPager.noScroll = false;
            MonitorActivity.tabOne.setClickable(true);
            MonitorActivity.tabTwo.setClickable(true);
        }
    }
}
