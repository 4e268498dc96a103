/*
 * Reacts to three broadcast actions, each prefixed with the fragment's provinceName, and drives
 * the ComplaintFragment's complaint list. One action reloads the data. One re-reads the complaints
 * and posts message 1. One leaves selection mode. Every list, map and view it touches belongs to
 * the fragment or to static fields of other classes.
 */
package com.example.MobileSignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.MobileSignal.adapter.ComplaintAdapter;
import com.example.MobileSignal.biz.NoScrollViewPager;
import com.example.MobileSignal.view.MonitorActivity;

class ActionBroadcastReceiver extends BroadcastReceiver {
   final ComplaintFragment fragment;

   ActionBroadcastReceiver(ComplaintFragment fragment) {
      this.fragment = fragment;
   }

   public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      // Actions match only by exact equality with provinceName prepended, so a sender must build
      // the same prefixed string; a broadcast with no action throws here.
      if(action.equals(this.fragment.provinceName + "Call.intent.new.data")) {
         this.fragment.reloadData();
      } else if(action.equals(this.fragment.provinceName + "android.intent.action.saveComplaints.refresh")) {
         // Both lists are cleared and refilled in place rather than replaced, so anything holding
         // these list objects sees the new contents: all valid complaints in totalComplaints, and
         // those passing the static time, signal, start-time and quality filters in
         // displayedComplaints.
         this.fragment.totalComplaints.clear();
         this.fragment.allComplaints = this.fragment.complaintDao.getValidComplaints();
         this.fragment.totalComplaints.addAll(this.fragment.allComplaints);
         this.fragment.displayedComplaints.clear();
         this.fragment.filteredComplaints = this.fragment.complaintDao.queryComplaintsAfter(ComplaintFragment.timeIndex, ComplaintFragment.signalIndex, ComplaintFragment.startTime, ComplaintFragment.qualityFilter);
         this.fragment.displayedComplaints.addAll(this.fragment.filteredComplaints);
         this.fragment.handler.sendEmptyMessage(1);
      } else if(action.equals(this.fragment.provinceName + "android.intent.action.mobilesignal.hiddenLayout")) {
         // Sets keys 0 to size-1 to false; keys at or beyond the current size keep whatever value
         // they held.
         for(int i = 0; i < this.fragment.displayedComplaints.size(); ++i) {
            this.fragment.checkedMap.put(Integer.valueOf(i), Boolean.valueOf(false));
         }

         ComplaintAdapter.setCheckedMap(this.fragment.checkedMap);
         ComplaintAdapter.setSelectMode(0);
         this.fragment.adapter.notifyDataSetChanged();
         this.fragment.deleteBar.setVisibility(View.GONE);
         this.fragment.bottomText.setVisibility(View.GONE);
         ComplaintFragment.editButton.setText("编辑");
         MonitorActivity.editButton.setText("编辑");
         NoScrollViewPager.noScroll = false;
         MonitorActivity.tabOne.setClickable(true);
         MonitorActivity.tabTwo.setClickable(true);
      }

   }
}
