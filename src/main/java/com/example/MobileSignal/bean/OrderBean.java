package com.example.MobileSignal.bean;

/** Request body for the processing state of one submitted complaint. Gson writes the field names as JSON keys. */
public class OrderBean {

	private String imei;
	private String imsi;
	private String msisdn;
	private long subTime;
	private String proStatus;
	private String dealState;

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setSubTime(long subTime) {
		this.subTime = subTime;
	}

	public void setProStatus(String proStatus) {
		this.proStatus = proStatus;
	}

	public void setDealState(String dealState) {
		this.dealState = dealState;
	}
}
