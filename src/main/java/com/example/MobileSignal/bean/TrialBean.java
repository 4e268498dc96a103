package com.example.MobileSignal.bean;

/** Request body of the trial check. Gson writes the field names as JSON keys. */
public class TrialBean {

	private String imei;
	private String appName;
	private String appVersion;
	private String osType;

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}
}
