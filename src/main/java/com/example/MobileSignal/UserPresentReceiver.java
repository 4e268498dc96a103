/*
 * Declares a broadcast receiver whose constructor and onReceive are both empty, so every broadcast
 * delivered to it is ignored.
 */
package com.example.MobileSignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UserPresentReceiver extends BroadcastReceiver {
	public static final String TAG = "UserPresentReceiver";
	
	public UserPresentReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
