package com.example.MobileSignal.bean;

import java.util.List;

/** Request body for the processing state of several submitted complaints. Gson writes the field names as JSON keys. */
public class SpecialBean {

	private String imei;
	private String imsi;
	private String msisdn;
	private List<ComplaInfoBean> coms;

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public void setComs(List<ComplaInfoBean> coms) {
		this.coms = coms;
	}
}
