/*
 * Holds one record row as five independent strings, each with an unchecked getter and setter.
 * Nothing ties endTime to startTime, so a record whose end precedes its start is accepted as is.
 */
package com.example.MobileSignal.bean;

import java.io.Serializable;

/**
 * 记录项实体类
 */
public class RecordItemBean implements Serializable {
	private static final long serialVersionUID = 1L;
	// 开始时间
	private String startTime;

	// 投诉次数
	private String complainNum;

	// 结束时间
	private String endTime;

	// 通话Id(通话时间戳)
	private String appRunId;

	// 信令统计表流水号
	private String statRi;

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getComplainNum() {
		return complainNum;
	}

	public void setComplainNum(String complainNum) {
		this.complainNum = complainNum;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getAppRunId() {
		return appRunId;
	}

	public void setAppRunId(String appRunId) {
		this.appRunId = appRunId;
	}

	public String getStatRi() {
		return statRi;
	}

	public void setStatRi(String statRi) {
		this.statRi = statRi;
	}
}
