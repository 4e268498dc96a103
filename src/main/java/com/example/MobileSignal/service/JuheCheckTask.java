/*
 * Runnable that looks up the location of the stored "phone" number through
 * SignalService.queryPhoneLocation, but only while the "juheBelong" config value is still "NO",
 * which is also its default when the key is unset.
 */
package com.example.MobileSignal.service;

class JuheCheckTask implements Runnable {
	final SignalService service;
	JuheCheckTask(SignalService signalService) {
		this.service = signalService;
	}

	@Override
	public void run() {
		String phoneNumber = service.configPrefs.getString("phone", "");
		String juheBelong = service.configPrefs.getString("juheBelong", "NO");
		if ("NO".equals(juheBelong)) {
			service.queryPhoneLocation(phoneNumber);
		}
	}
}
