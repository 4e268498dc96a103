/*
 * Background job that reads the saved phone and passes it to fetchPhoneInfo, but only while the
 * juheBelong flag reads "NO", which is also its default when unset.
 */
package com.example.MobileSignal;

class PhoneSyncRunnable  implements Runnable{
	final SystemSetActivity activity;
	PhoneSyncRunnable(SystemSetActivity activity){
		this.activity = activity;
	}
	@Override
	public void run() {
		String phone = activity.configPrefs.getString("phone", "");
		String juheBelong = activity.configPrefs.getString("juheBelong", "NO");
		if("NO".equals(juheBelong)){
			activity.fetchPhoneInfo(phone);
		}
	}
	
}
