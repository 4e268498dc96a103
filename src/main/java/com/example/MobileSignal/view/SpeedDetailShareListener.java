/*
 * When the activity's shareService exists, a click passes the activity, SHARE_MEDIA.QQ and the
 * activity's post listener to its method a. Otherwise the click does nothing.
 */
package com.example.MobileSignal.view;

import android.view.View;

import com.umeng.socialize.bean.SHARE_MEDIA;

class SpeedDetailShareListener implements View.OnClickListener {
		final SpeedDetailedActivity activity;

		SpeedDetailShareListener(SpeedDetailedActivity activity){
			this.activity = activity;
		}

		@Override
		public void onClick(View arg0) {
            if (null != activity.shareService) {
                activity.shareService.a(activity, SHARE_MEDIA.QQ, activity.getPostListener());
            }
		}
	}
