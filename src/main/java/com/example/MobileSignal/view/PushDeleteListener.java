/*
 * Deletes the checked push messages when the dialog's confirm button is pressed. Each checked row
 * is removed from beanStore and from the in-memory list. The checked map is then rebuilt,
 * selection mode ends, and the view switches between the list and the empty background.
 */
package com.example.MobileSignal.view;

import android.view.View;
import android.widget.Toast;

import com.example.MobileSignal.adapter.PushAdapter;
import com.example.MobileSignal.fujian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class PushDeleteListener implements View.OnClickListener {
	final PushActivity activity;

	PushDeleteListener(PushActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<Integer, Boolean> checkedMap = PushAdapter.getCheckedMap();
		//获得完整列表的拷贝，用于remove
		List tempPushBeans = new ArrayList<>();
		tempPushBeans.addAll(activity.pushBeans);

		// Positions index pushBeans, which stays unchanged during this loop, so removing from the
		// copy never shifts later positions. For example, with [A,B,C] and {0:true,2:true}, A and
		// C are deleted, leaving [B].
		for(Map.Entry<Integer, Boolean> entry : checkedMap.entrySet()){
			boolean check = entry.getValue();
			int position = entry.getKey(); 
			
			if(check){
				activity.beanStore.deletePushByPushId(activity.pushBeans.get(position).getPushId());

				tempPushBeans.remove(activity.pushBeans.get(position));
			}
		}
		activity.pushBeans.clear();
		activity.pushBeans.addAll(tempPushBeans);
		// Rebuilds the map so that its keys are exactly 0 to size-1. Keys left over from removed
		// rows would otherwise point at other beans.
		activity.checkedStates.clear();
		//初始化全部为未选中
		for(int i = 0; i < activity.pushBeans.size(); i++){
			activity.checkedStates.put(i, false);
		}
		PushAdapter.setCheckedMap(activity.checkedStates);
		activity.adapter.notifyDataSetChanged();
		// Mode 0 undoes the mode 1 set by a long click; hiding the bottom bar also makes later
		// item clicks open messages again.
		PushAdapter.setSelectMode(0);
		activity.bottomPushLayout.setVisibility(View.GONE);
		activity.bottomPushText.setVisibility(View.GONE);
		//更新背景
		if(activity.pushBeans.size() > 0){//有消息
			activity.pushBackground.setVisibility(View.GONE);
			activity.pushLayout.setVisibility(View.VISIBLE);
		}else{
			activity.pushBackground.setVisibility(View.VISIBLE);
			activity.pushLayout.setVisibility(View.GONE);
		}
		activity.deleteDialog.dismiss();
		Toast.makeText(activity, R.string.delete_prompt_ok, Toast.LENGTH_SHORT).show();
	}
}
