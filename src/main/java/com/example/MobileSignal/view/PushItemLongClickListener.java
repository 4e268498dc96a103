/*
 * A long press outside selection mode enters it. It checks the pressed row, sets the adapter to
 * mode 1, shows the bottom bar, and relabels editText. Returning true consumes the press, so no
 * item click follows; in selection mode a long press does nothing.
 */
package com.example.MobileSignal.view;

import android.view.View;
import android.widget.AdapterView;

import com.example.MobileSignal.adapter.PushAdapter;
import com.example.MobileSignal.adapter.PushItemHolder;

class PushItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final PushActivity activity;

	PushItemLongClickListener(PushActivity activity){
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(activity.bottomPushLayout.getVisibility() == View.GONE){
			PushItemHolder holder = (PushItemHolder)view.getTag();
			holder.checkBox.toggle();
			PushAdapter.getCheckedMap().put(position, holder.checkBox.isChecked());
			PushAdapter.setSelectMode(1);
			activity.adapter.notifyDataSetChanged();
			activity.bottomPushLayout.setVisibility(View.VISIBLE);
			activity.bottomPushText.setVisibility(View.VISIBLE);
			activity.editText.setText("完成");
		}
		return true;
	}
}
