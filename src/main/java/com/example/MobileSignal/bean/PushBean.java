/*
 * Holds one pushed message as a plain bean filled through its setters. JPushReceiver fills one
 * from an incoming push and passes it to ComplaintDao.insertPush.
 */
package com.example.MobileSignal.bean;

import java.io.Serializable;

/** Pushed message (push_info row). Gson writes the field names as JSON keys. */
public class PushBean implements Serializable {

	/**
	 * Fixed version for Java serialization; changing it makes earlier serialized copies
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private int id;
	private String pushId;
	private String callId;
	private String result;
	private String pushTitile;
	private String pushType;
	private String pushContent;
	/**
	 * Epoch milliseconds as text when JPushReceiver fills it, from
	 * String.valueOf(System.currentTimeMillis()).
	 */
	private String pushTime;
	/**
	 * JPushReceiver stores "1" for each newly received message.
	 */
	private String pushState;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getPushId() {
		return pushId;
	}

	public void setPushId(String pushId) {
		this.pushId = pushId;
	}

	public String getCallId() {
		return callId;
	}

	public void setCallId(String callId) {
		this.callId = callId;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getPushTitile() {
		return pushTitile;
	}

	public void setPushTitile(String pushTitile) {
		this.pushTitile = pushTitile;
	}

	public String getPushType() {
		return pushType;
	}

	public void setPushType(String pushType) {
		this.pushType = pushType;
	}

	public String getPushContent() {
		return pushContent;
	}

	public void setPushContent(String pushContent) {
		this.pushContent = pushContent;
	}

	public String getPushTime() {
		return pushTime;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

	public String getPushState() {
		return pushState;
	}

	public void setPushState(String pushState) {
		this.pushState = pushState;
	}
}
