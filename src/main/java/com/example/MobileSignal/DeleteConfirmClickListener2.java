/*
 * The confirm button of TrafficFragment's delete dialog. It deletes each checked trafficList row
 * from the database and rebuilds trafficList without those rows. It then resets the shared
 * checked-state map to all false, leaves edit mode, and reloads allList from
 * queryPendingComplaints to choose between the list and the empty layout. Finally it restores the
 * edit labels and tab switching, dismisses the dialog and shows a toast.
 */
package com.example.MobileSignal;

import android.view.View;
import android.widget.Toast;

import com.example.MobileSignal.adapter.TrafficInfoAdapter;
import com.example.MobileSignal.biz.NoScrollViewPager;
import com.example.MobileSignal.fujian.R;
import com.example.MobileSignal.view.MonitorActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;

class DeleteConfirmClickListener2 implements View.OnClickListener {

    final TrafficFragment fragment;

    DeleteConfirmClickListener2(TrafficFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        HashMap<Integer, Boolean> checkedStates = TrafficInfoAdapter.getCheckedStates();
		// Removals go into a copy, so trafficList keeps its original indexes while the map keys,
		// which are positions in it, are still being read.
		List list = new ArrayList<>();
		list.addAll(fragment.trafficList);
        Iterator iter = checkedStates.entrySet().iterator();
        while (iter.hasNext()) {
            Entry entry = (Entry) iter.next();
            boolean isChecked = (Boolean) entry.getValue();
			// Keys are row indexes from before the deletion; for example, checked keys 1 and 3 out
			// of five rows delete rows 1 and 3 and leave three rows.
			int position = (Integer) entry.getKey();
			if (isChecked) {
				//删除选中的记录
				fragment.queryHelper.deleteByCallId(fragment.trafficList.get(position).getCallId());
				// List.remove(Object) drops the first element in the copy that equals this row.
				list.remove(fragment.trafficList.get(position));
			}
            
        }		
		fragment.trafficList.clear();
		fragment.trafficList.addAll(list);
        // A new map with one false entry per remaining row (indexes 0 to 2 for three rows)
        // replaces the old one, and the same map is handed to the adapter.
        fragment.checkedStates = new HashMap<Integer, Boolean>();
        for (int i = 0; i < fragment.trafficList.size(); i++) {
            fragment.checkedStates.put(i, false);
        }
        TrafficInfoAdapter.setCheckedStates(fragment.checkedStates);
        // Edit mode 0 is the value that SelectItemLongClickListener changes to 1 when selection
        // begins.
        TrafficInfoAdapter.setEditMode(0);
        fragment.adapter.notifyDataSetChanged();
        fragment.deleteLayout.setVisibility(View.GONE);
        fragment.bottomText.setVisibility(View.GONE);
		
		fragment.allList.clear();
		// allList is refilled from the database rather than from trafficList, so the empty-state
		// choice follows the stored pending records, while both count labels use trafficList's
		// size.
		fragment.allRecords = fragment.queryHelper.queryPendingComplaints();
		fragment.allList.addAll(fragment.allRecords);
		if (fragment.allList.size() > 0) {
		    fragment.bgImage.setVisibility(View.GONE);
			fragment.listView.setVisibility(View.VISIBLE);
			fragment.emptyLayout.setVisibility(View.GONE);
			fragment.sumTrafficText.setText("总共：" + fragment.trafficList.size()+"条");
		} else {
		    fragment.bgImage.setVisibility(View.VISIBLE);
			fragment.listView.setVisibility(View.GONE);
			fragment.sumTrafficText.setVisibility(View.GONE);
			fragment.emptyLayout.setVisibility(View.VISIBLE);
			fragment.emptySumText.setText("总共：" + fragment.trafficList.size()+"条");
		}
        // The labels, NoScrollViewPager.noScroll and both tabs are all static, so these writes
        // reset them for every place that reads them.
        TrafficFragment.editText.setText("编辑");
        MonitorActivity.editButton.setText("编辑");

		
		//标签点击
        NoScrollViewPager.noScroll = false;
		MonitorActivity.tabOne.setClickable(true);
		MonitorActivity.tabTwo.setClickable(true);
		
        // The dialog is dismissed only after every update above, so an exception earlier leaves it
        // open.
        fragment.deleteDialog.dismiss();
		Toast.makeText(fragment.getActivity(), R.string.delete_prompt_ok, Toast.LENGTH_SHORT).show();
    }

}
