/*
 * A main-thread Handler for the ad screen: message 1 sets the ad bitmap on adImage, scaled by the
 * activity's scaleBitmap to the view's current width and height. Other codes are ignored.
 */
package com.example.MobileSignal;

import android.os.Handler;
import android.os.Message;

class AdwareImageHandler extends Handler {

	final AdwareActivity activity;

    AdwareImageHandler(AdwareActivity activity) {
        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.adImage.setImageBitmap(activity.scaleBitmap(activity.adBitmap, activity.adImage.getWidth(), activity.adImage.getHeight()));
			break;
		}
	}


}
