/*
 * Holds one point of a chart series. It records a signal score and a traffic speed as text, the
 * time the point was collected, the call id it belongs to, and two integer flags, all through
 * plain getters and setters with no checks.
 */
package com.example.MobileSignal.bean;

import java.io.Serializable;

// 实时速率测试曲线图数据bean   
public class CurveChartBean implements Serializable{

	private static final long serialVersionUID = 1L;

	private int id;
    private String signalScore;

    private String trafficSpeed;

    private String collectTime;

    private String callId;

    /**
     * Both flags are primitive ints, so an instance never given them reads 0. No set of allowed
     * values is enforced.
     */
    private int complaintFlag;
    
    private int dataFlag;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSignalScore() {
        return signalScore;
    }

    public void setSignalScore(String signalScore) {
        this.signalScore = signalScore;
    }

    public String getTrafficSpeed() {
        return trafficSpeed;
    }

    public void setTrafficSpeed(String trafficSpeed) {
        this.trafficSpeed = trafficSpeed;
    }

    public String getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(String collectTime) {
        this.collectTime = collectTime;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public int getComplaintFlag() {
        return complaintFlag;
    }

    public void setComplaintFlag(int complaintFlag) {
        this.complaintFlag = complaintFlag;
    }

	public int getDataFlag() {
		return dataFlag;
	}

	public void setDataFlag(int dataFlag) {
		this.dataFlag = dataFlag;
	}

    
}
