package com.example.MobileSignal.service;

class JuheCheckTask implements Runnable {
	final SignalService service;
	JuheCheckTask(SignalService paramSignalService) {
		this.service = paramSignalService;
	}

	@Override
	public void run() {
		String imsi = service.configPrefs.getString("phone", "");
		String juheBelong = service.configPrefs.getString("juheBelong", "NO");
		if ("NO".equals(juheBelong)) {
			service.queryPhoneLocation(imsi);
		}
	}
}
