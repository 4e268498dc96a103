/*
 * Holds one radio sample as String fields plus an int id, for Gson to turn into JSON; the class
 * can also go through Java serialization. Each setter stores the value as given and each getter
 * returns it, and nothing is parsed, checked or derived.
 */
package com.example.MobileSignal.bean;

import java.io.Serializable;

/** Radio sample of one collect cycle (idle_radio_info / complaint_radio_info row). Gson writes the field names as JSON keys. */
public class IdleRadioBean implements Serializable {

	/**
	 * Fixed at 1 so Java serialization accepts stored or passed instances across changes it treats
	 * as compatible, such as adding a field. Changing a field's type can still make old data
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * An int, so it reads 0 until set and Gson always writes it, unlike the Strings, which Gson by
	 * default omits while they are null.
	 */
	private int id;
	/**
	 * Time fields are free text whose format is whatever the collector writes, and nothing here
	 * keeps reportTime and collectTime consistent with each other.
	 */
	private String timeZone;
	private String reportTime;
	private String collectTime;
	private String imei;
	private String imsi;
	private String msisdn;
	/**
	 * Every measurement is held as text, so a missing value is null rather than 0, and comparing
	 * values means parsing them first; "-95" and "-095" are different Strings.
	 */
	private String mcc;
	private String mnc;
	private String lac;
	private String ci;
	private String scramblingCode;
	private String dlFrequency;
	private String rscp;
	private String ecno;
	private String rssi;
	/**
	 * Coordinates are Strings with no range check. isValidLocation and isValidRadio are separate
	 * text fields, and nothing ties them to whether these values are filled.
	 */
	private String longitude;
	private String latitude;
	private String networkMode;
	private String phoneState;
	private String psc;
	private String operationState;
	private String isValidLocation;
	private String isValidRadio;
	/**
	 * The cycle fields are stored in each sample as given, beside the measurements.
	 */
	private String radioCollectCycle;
	private String radioReportedCycle;
	private String bcch;
	private String bsic;
	private String rxlev;
	private String rxqual;
	private String ul;
	private String dl;
	private String bler;
	private String tac;
	private String lteCi;
	private String enodeBid;
	private String pci;
	/**
	 * The fields from here to signalScore are independent of those above: one sample can set any
	 * subset, and unset ones stay null and drop out of the JSON.
	 */
	private String cellId;
	private String rsrp;
	private String sinr;
	private String callId;
	private String trafficSpeed;
	private String trafficModel;
	private String dataType;
	private String bid;
	private String nid;
	private String sid;
	private String cdmaDbm;
	private String cdmaEcio;
	private String evdoDbm;
	private String evdoEcio;
	private String evdoSnr;
	private String dataOperator;
	private String signalScore;

	/**
	 * getId and setId are the only int accessors; every other pair passes a String reference
	 * through unchanged.
	 */
	public int getId() {
		return id;
	}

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

	public String getMcc() {
		return mcc;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public String getMnc() {
		return mnc;
	}

	public void setMnc(String mnc) {
		this.mnc = mnc;
	}

	public String getLac() {
		return lac;
	}

	public void setLac(String lac) {
		this.lac = lac;
	}

	public String getCi() {
		return ci;
	}

	public void setCi(String ci) {
		this.ci = ci;
	}

	public String getScramblingCode() {
		return scramblingCode;
	}

	public void setScramblingCode(String scramblingCode) {
		this.scramblingCode = scramblingCode;
	}

	public String getDlFrequency() {
		return dlFrequency;
	}

	public void setDlFrequency(String dlFrequency) {
		this.dlFrequency = dlFrequency;
	}

	public String getRscp() {
		return rscp;
	}

	public void setRscp(String rscp) {
		this.rscp = rscp;
	}

	public String getEcno() {
		return ecno;
	}

	public void setEcno(String ecno) {
		this.ecno = ecno;
	}

	public String getRssi() {
		return rssi;
	}

	public void setRssi(String rssi) {
		this.rssi = rssi;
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

	public String getNetworkMode() {
		return networkMode;
	}

	public void setNetworkMode(String networkMode) {
		this.networkMode = networkMode;
	}

	public String getPhoneState() {
		return phoneState;
	}

	public void setPhoneState(String phoneState) {
		this.phoneState = phoneState;
	}

	public String getPsc() {
		return psc;
	}

	public void setPsc(String psc) {
		this.psc = psc;
	}

	public String getOperationState() {
		return operationState;
	}

	public void setOperationState(String operationState) {
		this.operationState = operationState;
	}

	/**
	 * These validity getters return text, not a boolean, so callers compare strings, and Gson
	 * writes the values as JSON strings.
	 */
	public String getIsValidLocation() {
		return isValidLocation;
	}

	public void setIsValidLocation(String isValidLocation) {
		this.isValidLocation = isValidLocation;
	}

	public String getIsValidRadio() {
		return isValidRadio;
	}

	public void setIsValidRadio(String isValidRadio) {
		this.isValidRadio = isValidRadio;
	}

	public String getRadioCollectCycle() {
		return radioCollectCycle;
	}

	public void setRadioCollectCycle(String radioCollectCycle) {
		this.radioCollectCycle = radioCollectCycle;
	}

	public String getRadioReportedCycle() {
		return radioReportedCycle;
	}

	public void setRadioReportedCycle(String radioReportedCycle) {
		this.radioReportedCycle = radioReportedCycle;
	}

	public String getBcch() {
		return bcch;
	}

	public void setBcch(String bcch) {
		this.bcch = bcch;
	}

	public String getBsic() {
		return bsic;
	}

	public void setBsic(String bsic) {
		this.bsic = bsic;
	}

	public String getRxlev() {
		return rxlev;
	}

	public void setRxlev(String rxlev) {
		this.rxlev = rxlev;
	}

	public String getRxqual() {
		return rxqual;
	}

	public void setRxqual(String rxqual) {
		this.rxqual = rxqual;
	}

	public String getUl() {
		return ul;
	}

	public void setUl(String ul) {
		this.ul = ul;
	}

	public String getDl() {
		return dl;
	}

	public void setDl(String dl) {
		this.dl = dl;
	}

	public String getBler() {
		return bler;
	}

	public void setBler(String bler) {
		this.bler = bler;
	}

	public String getTac() {
		return tac;
	}

	public void setTac(String tac) {
		this.tac = tac;
	}

	public String getLteCi() {
		return lteCi;
	}

	public void setLteCi(String lteCi) {
		this.lteCi = lteCi;
	}

	public String getEnodeBid() {
		return enodeBid;
	}

	public void setEnodeBid(String enodeBid) {
		this.enodeBid = enodeBid;
	}

	public String getPci() {
		return pci;
	}

	public void setPci(String pci) {
		this.pci = pci;
	}

	public String getCellId() {
		return cellId;
	}

	public void setCellId(String cellId) {
		this.cellId = cellId;
	}

	/**
	 * No accessor converts units or formats, so what a setter stores is exactly what Gson writes.
	 */
	public String getRsrp() {
		return rsrp;
	}

	public void setRsrp(String rsrp) {
		this.rsrp = rsrp;
	}

	public String getSinr() {
		return sinr;
	}

	public void setSinr(String sinr) {
		this.sinr = sinr;
	}

	public String getCallId() {
		return callId;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	public String getTrafficSpeed() {
		return trafficSpeed;
	}

	public void setTrafficSpeed(String trafficSpeed) {
		this.trafficSpeed = trafficSpeed;
	}

	public String getTrafficModel() {
		return trafficModel;
	}

	public void setTrafficModel(String trafficModel) {
		this.trafficModel = trafficModel;
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getNid() {
		return nid;
	}

	public void setNid(String nid) {
		this.nid = nid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getCdmaDbm() {
		return cdmaDbm;
	}

	public void setCdmaDbm(String cdmaDbm) {
		this.cdmaDbm = cdmaDbm;
	}

	public String getCdmaEcio() {
		return cdmaEcio;
	}

	public void setCdmaEcio(String cdmaEcio) {
		this.cdmaEcio = cdmaEcio;
	}

	public String getEvdoDbm() {
		return evdoDbm;
	}

	public void setEvdoDbm(String evdoDbm) {
		this.evdoDbm = evdoDbm;
	}

	public String getEvdoEcio() {
		return evdoEcio;
	}

	public void setEvdoEcio(String evdoEcio) {
		this.evdoEcio = evdoEcio;
	}

	public String getEvdoSnr() {
		return evdoSnr;
	}

	public void setEvdoSnr(String evdoSnr) {
		this.evdoSnr = evdoSnr;
	}

	public String getDataOperator() {
		return dataOperator;
	}

	public void setDataOperator(String dataOperator) {
		this.dataOperator = dataOperator;
	}

	public String getSignalScore() {
		return signalScore;
	}

	/**
	 * signalScore is the last field. Adding a field after it makes Gson write a new key with no
	 * other change, while old Java-serialized data reads back with the new field null.
	 */
	public void setSignalScore(String signalScore) {
		this.signalScore = signalScore;
	}
}
