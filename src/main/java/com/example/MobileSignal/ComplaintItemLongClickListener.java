/*
 * A long press while the delete bar is hidden enters select mode with the pressed row already
 * toggled, shows the delete bar and bottom text, and labels both edit buttons "完成". While the bar
 * is showing, the press changes nothing but is still consumed.
 */
package com.example.MobileSignal;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemLongClickListener;

import com.example.MobileSignal.adapter.ComplaintAdapter;
import com.example.MobileSignal.adapter.ComplaintItemHolder;
import com.example.MobileSignal.view.MonitorActivity;

class ComplaintItemLongClickListener implements OnItemLongClickListener {
	final ComplaintFragment fragment;

	ComplaintItemLongClickListener(ComplaintFragment complaintFragment) {
		fragment = complaintFragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (fragment.deleteBar.getVisibility() == View.GONE) {
			ComplaintItemHolder holder = (ComplaintItemHolder) view.getTag();
			holder.checkBox.toggle();// 将CheckBox的选中状况记录下来
			// Stored under position minus 1, so list position 1 becomes checkedMap key 0.
			ComplaintAdapter.getCheckedMap().put(position - 1, holder.checkBox.isChecked());

			ComplaintAdapter.setSelectMode(1);
			fragment.adapter.notifyDataSetChanged();
			fragment.deleteBar.setVisibility(View.VISIBLE);
			fragment.bottomText.setVisibility(View.VISIBLE);
			ComplaintFragment.editButton.setText("完成");
			MonitorActivity.editButton.setText("完成");
		}
		// Returning true marks the long press as handled, so no item click follows it.
		return true;
	}
}
