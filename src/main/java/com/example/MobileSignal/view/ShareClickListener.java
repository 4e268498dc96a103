/*
 * Shares through the activity's shareService by calling a with the WEIXIN value and the activity's
 * post listener, doing nothing while shareService is null.
 */
package com.example.MobileSignal.view;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final SpeedDetailedActivity activity;

	ShareClickListener(SpeedDetailedActivity mActivity) {
		super();
		activity = mActivity;

	}

	@Override
	public void onClick(View view) {
		if (activity.shareService != null) {
			activity.shareService.a(activity, com.umeng.socialize.bean.p.WEIXIN,
					activity.getPostListener());
		}

	}

}
