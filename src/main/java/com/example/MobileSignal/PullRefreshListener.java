/*
 * Pull-to-refresh handler. It re-reads both complaint lists from complaintDao using the fragment's
 * static filters, marks each displayed row unchecked, and posts message 1 to the fragment's
 * handler.
 */
package com.example.MobileSignal;

import android.view.View;
import com.example.MobileSignal.adapter.ComplaintAdapter;
import com.example.MobileSignal.biz.RefreshListView;

class PullRefreshListener implements RefreshListView.OnRefreshListener {
   final ComplaintFragment fragment;

   PullRefreshListener(ComplaintFragment fragment) {
      this.fragment = fragment;
   }

   public void onRefresh() {
      this.fragment.displayedComplaints.clear();
      this.fragment.filteredComplaints = this.fragment.complaintDao.queryComplaintsAfter(ComplaintFragment.timeIndex, ComplaintFragment.signalIndex, ComplaintFragment.startTime, ComplaintFragment.qualityFilter);
      this.fragment.displayedComplaints.addAll(this.fragment.filteredComplaints);
      this.fragment.totalComplaints.clear();
      this.fragment.allComplaints = this.fragment.complaintDao.getValidComplaints();
      this.fragment.totalComplaints.addAll(this.fragment.allComplaints);

      // Only keys 0 to size-1 are reset here; entries left from a longer earlier list stay in the
      // map.
      for(int i = 0; i < this.fragment.displayedComplaints.size(); ++i) {
         this.fragment.checkedMap.put(Integer.valueOf(i), Boolean.valueOf(false));
      }

      ComplaintAdapter.setCheckedMap(this.fragment.checkedMap);
      // The empty image is hidden when complaints exist; with none, its visibility is left as it
      // was.
      if(this.fragment.totalComplaints.size() > 0) {
         this.fragment.emptyImage.setVisibility(View.GONE);
      }

      this.fragment.handler.sendEmptyMessage(1);
   }
}
