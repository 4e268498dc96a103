/*
 * Looks up the location of the saved phone number (empty string if none) through
 * queryPhoneLocation, but only while juheBelong is still "NO" or unset, since unset defaults to
 * "NO".
 */
package com.example.MobileSignal;

class PhoneRegisterRunnable implements Runnable {

	final WelcomeActivity activity;

    PhoneRegisterRunnable(WelcomeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void run() {
		String phoneNumber = activity.configPrefs.getString("phone", "");
		if ("NO".equals(activity.configPrefs.getString("juheBelong", "NO"))) 
			activity.queryPhoneLocation(phoneNumber);
	}

}
