/*
 * Both callbacks are empty. Starting a share post and its completion, whatever the platform and
 * status code, trigger no action in the app.
 */
package com.example.MobileSignal.view;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

 class SpeedShareListener implements SocializeListeners.SnsPostListener {
	 final SpeedDetailedActivity activity;

	 SpeedShareListener(SpeedDetailedActivity activity){
		 this.activity = activity;
	 }

	 @Override
    	public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity postEntity) {
        }

        @Override
        public void onStart() {
        }
    }
