/*
 * Carries out a confirmed delete. Each checked complaint is removed from the database and from the
 * displayed list. The check map is reset to all false for the shorter list, totals are reloaded
 * from complaintDao, and selection mode is left across the fragment and MonitorActivity. Keys in
 * ComplaintAdapter's check map are positions in displayedComplaints, so the map must match the
 * list as it stood when the rows were checked.
 */
package com.example.MobileSignal;

import android.view.View;
import android.widget.Toast;

import com.example.MobileSignal.adapter.ComplaintAdapter;
import com.example.MobileSignal.biz.NoScrollViewPager;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.MonitorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class DeleteConfirmClickListener implements View.OnClickListener {
   final ComplaintFragment fragment;

   DeleteConfirmClickListener(ComplaintFragment fragment) {
      this.fragment = fragment;
   }

   public void onClick(View view) {
      HashMap<Integer, Boolean> checked = ComplaintAdapter.getCheckedMap();
      // The loop removes from this copy, so displayedComplaints keeps its order and every position
      // still to be looked up stays valid.
      List remaining = new ArrayList();
      remaining.addAll(this.fragment.displayedComplaints);
      Iterator<Map.Entry<Integer, Boolean>> iterator = checked.entrySet().iterator();

      // Delete every checked complaint and drop it from the remaining list
      while(iterator.hasNext()) {
         Map.Entry<Integer, Boolean> entry = iterator.next();
         boolean isChecked = entry.getValue().booleanValue();
         int position = entry.getKey().intValue();
         if(isChecked) {
            this.fragment.complaintDao.deleteByCallId(this.fragment.displayedComplaints.get(position).getCallId());
            // remove(Object) drops the first element equal to the complaint at that position.
            remaining.remove(this.fragment.displayedComplaints.get(position));
         }
      }

      this.fragment.displayedComplaints.clear();
      this.fragment.displayedComplaints.addAll(remaining);
      // A fresh map drops keys beyond the new size; for example 5 rows with 2 checked leave 3 rows
      // keyed 0 to 2, all false.
      this.fragment.checkedMap = new HashMap();

      for(int i = 0; i < this.fragment.displayedComplaints.size(); ++i) {
         this.fragment.checkedMap.put(Integer.valueOf(i), Boolean.valueOf(false));
      }

      ComplaintAdapter.setCheckedMap(this.fragment.checkedMap);
      this.fragment.adapter.notifyDataSetChanged();
      this.fragment.deleteBar.setVisibility(View.GONE);
      ComplaintAdapter.setSelectMode(0);
      this.fragment.bottomText.setVisibility(View.GONE);
      this.fragment.totalComplaints.clear();
      this.fragment.allComplaints = this.fragment.complaintDao.getValidComplaints();
      this.fragment.totalComplaints.addAll(this.fragment.allComplaints);
      // The empty image depends on the total of all valid complaints, while the sum text in both
      // branches counts only the displayed, filtered list.
      if(this.fragment.totalComplaints.size() > 0) {
         this.fragment.emptyImage.setVisibility(View.GONE);
         this.fragment.listView.setVisibility(View.VISIBLE);
         this.fragment.sumText.setVisibility(View.VISIBLE);
         this.fragment.sumText.setText("总共：" + this.fragment.displayedComplaints.size() + "条");
      } else {
         this.fragment.emptyImage.setVisibility(View.VISIBLE);
         this.fragment.listView.setVisibility(View.GONE);
         this.fragment.sumText.setVisibility(View.VISIBLE);
         this.fragment.sumText.setText("总共：" + this.fragment.displayedComplaints.size() + "条");
      }

      ComplaintFragment.editButton.setText("编辑");
      MonitorActivity.editButton.setText("编辑");
      NoScrollViewPager.noScroll = false;
      MonitorActivity.tabOne.setClickable(true);
      MonitorActivity.tabTwo.setClickable(true);
      // The dialog closes only after the lists and views are updated, then a short toast confirms.
      this.fragment.deleteDialog.dismiss();
      Toast.makeText(this.fragment.getActivity(), R.string.delete_prompt_ok, Toast.LENGTH_SHORT).show();
   }
}
