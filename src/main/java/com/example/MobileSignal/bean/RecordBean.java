/*
 * Plain bean of six text fields, read and written through accessors without checks or conversion.
 * Counts and lengths therefore stay strings, and any parsing is up to callers. Being Serializable,
 * it can travel by Java serialization.
 */
package com.example.MobileSignal.bean;

import java.io.Serializable;

/** Complaint count and online time of one day (record_info row). Gson writes the field names as JSON keys. */
public class RecordBean implements Serializable {

	/**
	 * Fixed serialization version; keep it unless the serialized form must stop matching older
	 * copies.
	 */
	private static final long serialVersionUID = 1L;

	private String timeLength;
	private String complainNum;
	private String time;
	private String statRi;
	private String statZhou;
	private String statYue;

	public String getTimeLength() {
		return timeLength;
	}

	public void setTimeLength(String timeLength) {
		this.timeLength = timeLength;
	}

	public String getComplainNum() {
		return complainNum;
	}

	public void setComplainNum(String complainNum) {
		this.complainNum = complainNum;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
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
}
