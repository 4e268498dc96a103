/*
 * Holds the detail of one complaint event: its id, the submission time, and the handling time,
 * description and state, with getters and setters and Serializable support.
 */
package com.example.MobileSignal.bean;

import java.io.Serializable;

/**
 * 呼叫事件详细
 */
public class CallDetailedBean  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * 投诉事件id
	 */
	private int id;
	
	/**
	 * 用户提交时间
	 */
	private long subTime;

	/**
	 * 受理时间
	 */
	private String dealTime;

	/**
	 * 受理描述
	 */
	private String dealDesc;

	/**
	 * 受理状态
	 */
	private String dealState;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
	
	/**
	 * The submission time is a primitive long, so an unset value reads as 0, while the handling
	 * time is a string that stays null.
	 */
	public long getSubTime() {
		return subTime;
	}

	public void setSubTime(long subTime) {
		this.subTime = subTime;
	}

	public String getDealTime() {
		return dealTime;
	}

	public void setDealTime(String dealTime) {
		this.dealTime = dealTime;
	}

	public String getDealDesc() {
		return dealDesc;
	}

	public void setDealDesc(String dealDesc) {
		this.dealDesc = dealDesc;
	}

	public String getDealState() {
		return dealState;
	}

	public void setDealState(String dealState) {
		this.dealState = dealState;
	}

}
