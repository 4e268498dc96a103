/*
 * Holds the online-time record of one app run as plain fields for Gson to turn into JSON. Every
 * field has a getter and a setter that store and return values unchanged.
 */
package com.example.MobileSignal.bean;

/** Online time of one app run (online_info row). Gson writes the field names as JSON keys. */
public class OnlineBean {

	/**
	 * An int, so it reads 0 until set and is always written, while each String field stays null
	 * until set and Gson by default leaves it out.
	 */
	private int id;
	private String appRunId;
	private String msisdn;
	private String appVersion;
	private String appName;
	private String reportTime;
	/**
	 * Run times and counts are Strings, so their units and format belong to whoever fills them,
	 * and nothing here adds them up or checks them.
	 */
	private String continuedRunTime;
	private String runTime;
	/**
	 * Longitude and latitude are text with no range check.
	 */
	private String longitude;
	private String latitude;
	private String operatState;
	/**
	 * statRi, statZhou and statYue are independent Strings; nothing here keeps them consistent
	 * with each other or with dayTimeCount.
	 */
	private String statRi;
	private String statZhou;
	private String statYue;
	private String dayTimeCount;
	private String address;
	private String imei;
	private String imsi;
	private String province;
	private String city;
	private String areacode;
	private String zip;
	private String company;
	/**
	 * Unlike IdleRadioBean, this class does not implement Serializable, so it cannot be passed
	 * where a Serializable is required.
	 */
	private String appOnlyId;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getAppRunId() {
		return appRunId;
	}

	public void setAppRunId(String appRunId) {
		this.appRunId = appRunId;
	}

	public String getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	public String getAppVersion() {
		return appVersion;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getReportTime() {
		return reportTime;
	}

	public void setReportTime(String reportTime) {
		this.reportTime = reportTime;
	}

	public String getContinuedRunTime() {
		return continuedRunTime;
	}

	public void setContinuedRunTime(String continuedRunTime) {
		this.continuedRunTime = continuedRunTime;
	}

	public String getRunTime() {
		return runTime;
	}

	public void setRunTime(String runTime) {
		this.runTime = runTime;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getOperatState() {
		return operatState;
	}

	public void setOperatState(String operatState) {
		this.operatState = operatState;
	}

	public String getStatRi() {
		return statRi;
	}

	public void setStatRi(String statRi) {
		this.statRi = statRi;
	}

	public String getStatZhou() {
		return statZhou;
	}

	public void setStatZhou(String statZhou) {
		this.statZhou = statZhou;
	}

	public String getStatYue() {
		return statYue;
	}

	public void setStatYue(String statYue) {
		this.statYue = statYue;
	}

	public String getDayTimeCount() {
		return dayTimeCount;
	}

	public void setDayTimeCount(String dayTimeCount) {
		this.dayTimeCount = dayTimeCount;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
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

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getAreacode() {
		return areacode;
	}

	public void setAreacode(String areacode) {
		this.areacode = areacode;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	/**
	 * Each JSON key is the field's name, so renaming appOnlyId or changing its case changes what
	 * the receiving side sees, while renaming this accessor does not.
	 */
	public String getAppOnlyId() {
		return appOnlyId;
	}

	public void setAppOnlyId(String appOnlyId) {
		this.appOnlyId = appOnlyId;
	}
}
