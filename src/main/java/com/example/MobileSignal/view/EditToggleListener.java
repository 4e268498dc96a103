/*
 * Toggles the monitor screen between edit and normal mode by reading the label of the shared
 * static edit button. Entering edit mode locks both tabs and ViewPager swiping, and leaving it
 * unlocks them. Either way, the current page's own edit control is clicked to mirror the change.
 */
package com.example.MobileSignal.view;

import android.view.View;

import com.example.MobileSignal.ComplaintFragment;
import com.example.MobileSignal.TrafficFragment;
import com.example.MobileSignal.biz.NoScrollViewPager;

/**
 * 编辑点击监听器
 */
class EditToggleListener implements View.OnClickListener {
	private final MonitorActivity activity;
	EditToggleListener(MonitorActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		// Any label other than "完成" or "编辑" makes the click do nothing, and only pages 0 and 1 get
		// the forwarded click.
		if("完成".equals(MonitorActivity.editButton.getText().toString())){
			MonitorActivity.editButton.setText("编辑");
			MonitorActivity.tabOne.setClickable(true);
			MonitorActivity.tabTwo.setClickable(true);
			if (activity.currentPosition==0) {
				ComplaintFragment.editButton.callOnClick();
			}else if(activity.currentPosition==1){
				TrafficFragment.editText.callOnClick();
			}
			//取消ViewPager禁止左右滑动功能
			NoScrollViewPager.noScroll = false;
		}else if("编辑".equals(MonitorActivity.editButton.getText().toString())){
			MonitorActivity.tabOne.setClickable(false);
			MonitorActivity.tabTwo.setClickable(false);
			//禁止ViewPager左右滑动
			NoScrollViewPager.noScroll = true;
			if (activity.currentPosition==0) {
				ComplaintFragment.editButton.callOnClick();
			}else if(activity.currentPosition==1){
				TrafficFragment.editText.callOnClick();
			}
		}
	}
}
