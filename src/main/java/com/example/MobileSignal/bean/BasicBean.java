/*
 * Carries one row of phone and app details as plain fields for Gson to turn into JSON. Setters
 * store the value as given and getters return it, with no checks or conversion.
 */
package com.example.MobileSignal.bean;

/** Basic phone and app information (basic_info row). Gson writes the field names as JSON keys. */
public class BasicBean {

	/**
	 * id has a setter but no getter. Gson reads fields directly, so id still reaches the JSON, and
	 * as an int it is written as 0 when never set.
	 */
	private int id;
	/**
	 * Times, identifiers and cycles are all Strings, so their format is whatever the caller
	 * stored. A field never set stays null, and Gson by default leaves null fields out of the
	 * JSON.
	 */
	private String timeZone;
	private String reportTime;
	private String collectTime;
	private String imei;
	private String imsi;
	private String msisdn;
	private String model;
	private String osType;
	private String osVersion;
	private String manufacturer;
	private String macAddress;
	private String ipAddress;
	private String bSign;
	private String appVersion;
	private String collectCycle;
	private String reportedCycle;
	private String obtainMsisdn;
	private String province;
	private String city;
	private String company;

	public void setId(int id) {
		this.id = id;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public String getCollectTime() {
		return collectTime;
	}

	public void setCollectTime(String collectTime) {
		this.collectTime = collectTime;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getOsType() {
		return osType;
	}

	public void setOsType(String osType) {
		this.osType = osType;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getManufacturer() {
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public String getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}

	public String getIpAddress() {
		return ipAddress;
	}

	public void setIpAddress(String ipAddress) {
		this.ipAddress = ipAddress;
	}

	/**
	 * The JSON key comes from the field name, so renaming bSign changes the key while renaming
	 * this accessor does not.
	 */
	public String getbSign() {
		return bSign;
	}

	public void setbSign(String bSign) {
		this.bSign = bSign;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getCollectCycle() {
		return collectCycle;
	}

	public void setCollectCycle(String collectCycle) {
		this.collectCycle = collectCycle;
	}

	public String getReportedCycle() {
		return reportedCycle;
	}

	public void setReportedCycle(String reportedCycle) {
		this.reportedCycle = reportedCycle;
	}

	public String getObtainMsisdn() {
		return obtainMsisdn;
	}

	public void setObtainMsisdn(String obtainMsisdn) {
		this.obtainMsisdn = obtainMsisdn;
	}

	/**
	 * province, city and company have setters but no getters, yet they still appear in the JSON
	 * because Gson reads the fields, not the getters.
	 */
	public void setProvince(String province) {
		this.province = province;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCompany(String company) {
		this.company = company;
	}
}
