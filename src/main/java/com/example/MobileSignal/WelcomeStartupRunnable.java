/*
 * Chooses the screen shown after the welcome page. On the first run, when isFirstAction is absent
 * or true, it clears that flag and opens MainActivity. Later runs open AdwareActivity only when
 * ACTION_LOGO is "YES_ACTION" and AppDateApplication.serviceRunning is true, and MainActivity
 * otherwise. Every path finishes the welcome activity after starting the next one.
 */
package com.example.MobileSignal;

import android.content.Intent;

class WelcomeStartupRunnable implements Runnable {

	final WelcomeActivity activity;

    WelcomeStartupRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		if (activity.configPrefs.getBoolean("isFirstAction", true)) {
			// The flag is committed before navigating, so the first start never shows the ad
			// screen and later starts can.
			activity.configEditor.putBoolean("isFirstAction", false);
			activity.configEditor.commit();

			Intent intent = new Intent(activity,
					MainActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else {
			if ("YES_ACTION".equals(activity.configPrefs.getString("ACTION_LOGO", "NO_ACTION"))) {
				// 如果有网络，就显示banner广告
				System.out
						.println("==getAdvertising===flagNetwork=="
								+ AppDateApplication.serviceRunning);
				// A stored ad is shown only while serviceRunning is true; the advertisement
				// callbacks set it false on a failed request or a short reply, which sends this
				// path to MainActivity.
				if (AppDateApplication.serviceRunning) {
                    Intent intent = new Intent(activity,
                            AdwareActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {

                    Intent intent = new Intent(activity,
                            MainActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
				}

			} else {
				Intent intent = new Intent(activity,
						MainActivity.class);
				activity.startActivity(intent);
				activity.finish();
			}
		}
	}

}
