/*
 * Carries one complaint record as a mutable, serializable holder. It holds when and where a call
 * took place, the lac/ci values for LTE, WCDMA and GSM, signal and traffic readings, handling
 * status, position and device details, plus an attached list of IdleRadioBean entries. Apart from
 * id, subTime and userCallTime, every field is a String, so readings such as averages, counts and
 * coordinates arrive and leave as text, and any parsing belongs to the caller. Each field is
 * reached through a plain getter and setter pair that only reads or assigns, and comBean returns
 * the same field as getAddress. Only the implicit no-argument constructor exists, so a new
 * instance has every reference field null and its two primitive fields at zero.
 */
package com.example.MobileSignal.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No equals or hashCode is defined, so two instances holding identical values still compare
 * unequal and act as separate keys in hash-based collections.
 */
public class ComplaInfoBean implements Serializable {
    /**
     * The id is fixed at 1L, so data serialized before a field change still matches this class. A
     * field added later reads back as null or zero, but changing an existing field's type breaks
     * reading older data.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A primitive int reads 0 until setId is called, so an unset id cannot be told apart from a
     * real id of 0.
     */
    private int id;
    private String address;
    private String callId;
    private String callInOrOut;
    private String ltelac; // 区域码
    private String lteci; // 小区码
    private String wcdmalac;
    private String wcdmaci;
    private String gsmlac;
    private String gsmci;

	/**
	 * This accessor uses a field declared much further down. Java lets fields be declared anywhere
	 * in the class body, so the scattered declaration order has no effect on behaviour.
	 */
	public String getDataInfo() {
		return dataInfo;
	}


	public void setDataInfo(String dataInfo) {
		this.dataInfo = dataInfo;
	}


	public String getSceneInfo() {
		return sceneInfo;
	}


	public void setSceneInfo(String sceneInfo) {
		this.sceneInfo = sceneInfo;
	}


	public String getDataVendor() {
		return dataVendor;
	}


	public void setDataVendor(String dataVendor) {
		this.dataVendor = dataVendor;
	}


	public String getLtelac() {
		return ltelac;
	}




	public void setLtelac(String ltelac) {
		this.ltelac = ltelac;
	}




	public String getLteci() {
		return lteci;
	}




	public void setLteci(String lteci) {
		this.lteci = lteci;
	}




	public String getWcdmalac() {
		return wcdmalac;
	}




	public void setWcdmalac(String wcdmalac) {
		this.wcdmalac = wcdmalac;
	}




	public String getWcdmaci() {
		return wcdmaci;
	}




	public void setWcdmaci(String wcdmaci) {
		this.wcdmaci = wcdmaci;
	}




	public String getGsmlac() {
		return gsmlac;
	}




	public void setGsmlac(String gsmlac) {
		this.gsmlac = gsmlac;
	}




	public String getGsmci() {
		return gsmci;
	}




	public void setGsmci(String gsmci) {
		this.gsmci = gsmci;
	}




	/**
	 * The problem type and every reading below are stored as text. A setter accepts any string,
	 * including empty or non-numeric ones, so a bad value only fails in whatever code later
	 * converts it to a number.
	 */
	private String problemType;
    private String rscpNum;
    private String ecioNum;
    private String rsrpNum;
    private String sinrNum;
    private String rxlevNum;
    private String avgrxlev;
    private String avgrsrp;
    private String avgsinr;
    private String avgrscp;
    private String avgecno;
    private String rxqualNum;
    //吐槽id
    private String comOrderNo;
    private String comDataType;


    public String getAvgrsrp() { return avgrsrp;}
    public void setAvgrsrp(String avgrsrp) {
        this.avgrsrp = avgrsrp;
    }


    public String getAvgsinr() {
        return avgsinr;
    }

    public void setAvgsinr(String avgsinr) {
        this.avgsinr = avgsinr;
    }

    public String getAvgrscp() {
        return avgrscp;
    }

    public void setAvgrscp(String avgrscp) {
        this.avgrscp = avgrscp;
    }

    public String getAvgecno() {
        return avgecno;
    }

    public void setAvgecno(String avgecno) {
        this.avgecno = avgecno;
    }

    public String getAvgrxlev() {
        return avgrxlev;
    }

    public void setAvgrxlev(String avgrxlev) {
        this.avgrxlev = avgrxlev;
    }

    /**
     * Both accessors keep the neworkmode spelling. JavaBeans-style property mapping derives the
     * name neworkmode from them, so renaming either method changes or splits that mapped property.
     */
    public String getNeworkmode() {
        return neworkmode;
    }

    public void setNeworkmode(String neworkmode) {
        this.neworkmode = neworkmode;
    }

    private String callQuality;
    private String advice;
    private String neworkmode;
    public String getCallInOrOut() {
        return callInOrOut;
    }

    private String complaintStatus;
    public String getComplaintStatus() {
        return complaintStatus;
    }

    public void setComplaintStatus(String complaintStatus) {
        this.complaintStatus = complaintStatus;
    }

    /**
     * The traffic figures are independent strings, and nothing checks that the minimum, average
     * and peak are consistent with each other or with the sum.
     */
    private String trafficCycle;
    private String trafficMin;
    private String trafficAvg;
    private String trafficSum;
    private String trafficPeak;
    private String inOutBoundNumber;

    public String getTrafficCycle() {
        return trafficCycle;
    }

    public void setTrafficCycle(String trafficCycle) {
        this.trafficCycle = trafficCycle;
    }

    public String getTrafficMin() {
        return trafficMin;
    }

    public void setTrafficMin(String trafficMin) {
        this.trafficMin = trafficMin;
    }

    public String getTrafficAvg() {
        return trafficAvg;
    }

    public void setTrafficAvg(String trafficAvg) {
        this.trafficAvg = trafficAvg;
    }

    public String getTrafficSum() {
        return trafficSum;
    }

    public void setTrafficSum(String trafficSum) {
        this.trafficSum = trafficSum;
    }

    public String getTrafficPeak() {
        return trafficPeak;
    }

    public void setTrafficPeak(String trafficPeak) {
        this.trafficPeak = trafficPeak;
    }

    public String getInOutBoundNumber() {
        return inOutBoundNumber;
    }

    public void setInOutBoundNumber(String inOutBoundNumber) {
        this.inOutBoundNumber = inOutBoundNumber;
    }

    public String getComDataType() {
        return comDataType;
    }

    public void setComDataType(String comDataType) {
        this.comDataType = comDataType;
    }

    public String getComOrderNo() {
        return comOrderNo;
    }

    public void setComOrderNo(String comOrderNo) {
        this.comOrderNo = comOrderNo;
    }

    public void setCallInOrOut(String callInOrOut) {
        this.callInOrOut = callInOrOut;
    }

    private String dealState;
    private String startTime;
    private String endTime;
    private String city;
    private String area;
    private String cityCode;
    private String callStandard;
    private String longitude;
    private String simpleDesc;
    private String duration;
    private String environment; //场景信息
    private String remark;  //备注
    /**
     * The getters and setters for dataInfo, sceneInfo and dataVendor sit at the top of the class
     * rather than beside these declarations.
     */
    private String dataInfo;
    private String sceneInfo; //场景信息
    private String dataVendor;


    public int getId() {
        return id;
    }

    public String getCallStandard() {
        return callStandard;
    }

    public void setCallStandard(String callStandard) {
        this.callStandard = callStandard;
    }

    public String getCallScore() {
        return callScore;
    }

    public void setCallScore(String callScore) {
        this.callScore = callScore;
    }

    private String callScore;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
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

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    private String province;

    public String getDealState() {
        return dealState;
    }

    public void setDealState(String dealState) {
        this.dealState = dealState;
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

    private String latitude;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getProcesResults() {
        return procesResults;
    }

    public void setProcesResults(String procesResults) {
        this.procesResults = procesResults;
    }

    private String procesResults;
    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getCallQuality() {
        return callQuality;
    }

    public void setCallQuality(String callQuality) {
        this.callQuality = callQuality;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRxlevNum() {
        return rxlevNum;
    }

    public void setRxlevNum(String rxlevNum) {
        this.rxlevNum = rxlevNum;
    }

    public String getRxqualNum() {
        return rxqualNum;
    }

    public void setRxqualNum(String rxqualNum) {
        this.rxqualNum = rxqualNum;
    }

    public String getRscpNum() {
        return rscpNum;
    }

    public void setRscpNum(String rscpNum) {
        this.rscpNum = rscpNum;
    }

    public String getEcioNum() {
        return ecioNum;
    }

    public void setEcioNum(String ecioNum) {
        this.ecioNum = ecioNum;
    }

    public String getRsrpNum() {
        return rsrpNum;
    }

    public void setRsrpNum(String rsrpNum) {
        this.rsrpNum = rsrpNum;
    }

    public String getSinrNum() {
        return sinrNum;
    }

    public void setSinrNum(String sinrNum) {
        this.sinrNum = sinrNum;
    }

    private String comStatus;

    public String getComStatus() {
        return comStatus;
    }

    public void setComStatus(String comStatus) {
        this.comStatus = comStatus;
    }

    /**
     * The returned Long is null until set. Assigning it to a primitive, as in long t =
     * bean.getUserCallTime(), unboxes it and throws NullPointerException when unset, whereas
     * subTime reads 0.
     */
    public Long getUserCallTime() {
        return userCallTime;
    }

    public void setUserCallTime(Long userCallTime) {
        this.userCallTime = userCallTime;
    }

    private Long userCallTime;
    public void setId(int id) {
        this.id = id;
    }
    public String getCallId() {
        return callId;
    }
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * changes made through either side are visible to the other. The list starts null. Serializing
     * an instance that holds a non-null list needs the list and every IdleRadioBean in it to be
     * serializable, otherwise writeObject throws NotSerializableException.
     */
    private List<IdleRadioBean> idleRadioBeans;
    public List<IdleRadioBean> getIdleRadioBeans() {
        return idleRadioBeans;
    }
    public void setIdleRadioBeans(List<IdleRadioBean> idleRadioBeans) {
        this.idleRadioBeans = idleRadioBeans;
    }

    public String getProStatus() {
        return proStatus;
    }

    public void setProStatus(String proStatus) {
        this.proStatus = proStatus;
    }

    private String proStatus;

    public void setCallId(String callId) {
        this.callId = callId;
    }

    /**
     * A primitive long reads 0 until setSubTime is called, so an unset value and a real zero look
     * the same.
     */
    private long subTime;

    public long getSubTime() {
        return subTime;
    }

    public void setSubTime(long subTime) {
        this.subTime = subTime;
    }

    /**
     * Returns the address field unchanged, the same value getAddress gives. Because the name lacks
     * a get prefix, JavaBeans introspection does not list it as a property.
     */
    public String comBean(){

        return address;
    }

    public void setAddress(String address){
        this.address = address;
    }

    public String getAddress(){
        return address;
    }



    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getSimpleDesc() {
        return simpleDesc;
    }

    public void setSimpleDesc(String simpleDesc) {
        this.simpleDesc = simpleDesc;
    }


    /**
     * The device fields use underscore names, and their accessors keep them (getOs_version,
     * getOs_type, getApp_version). Property names derived from those methods therefore keep the
     * underscores too.
     */
    private String imei;
    private String imsi;
    private String msisdn;
    private String os_version;
    private String os_type;
    private String app_version;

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

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getOs_type() {
        return os_type;
    }

    public void setOs_type(String os_type) {
        this.os_type = os_type;
    }

}
