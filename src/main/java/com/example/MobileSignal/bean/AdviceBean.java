/*
 * Carries one user feedback record: device and SIM identifiers, phone numbers, the feedback text,
 * collection and receipt times, OS and app details, and the processing state, handler, time and
 * remark. It is Serializable and has both a full-argument constructor and a no-argument one for
 * filling fields through setters. The times are mostly strings, but the collection time is a
 * nullable Long.
 */
package com.example.MobileSignal.bean;

import java.io.Serializable;

/**
 * 
 * 用户意见
 */

public class AdviceBean implements Serializable {

	/**
	 * 自定义编号
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 主键ID
	 */
	private Integer id;
	
	/**
	 * 手机IMEI
	 */
	private String imei;
	
	/**
	 * 手机IMSI
	 */
	private String imsi;
	
	/**
	 *  手机号码
	 */
	private String msisdn;
	
	private String app_msisdn;
	
	/**
	 * 反馈意见
	 */
	private String feedback_view;
		
	/**
	 *  采集时间
	 */
	private Long collect_time;
	
	/**
	 *  客户接收时间
	 */
	private String receiving_time;
	
	/**
	 *  手机系统版本
	 */
	private String os_version;
	
	/**
	 *  app版本
	 */
	private String app_version;
	
	/**
	 *  手机系统类型
	 */
	private String os_type;
	
	/**
	 *  处理状态
	 */
	private String processing_status;
	
	/**
	 *  处理人员
	 */
	private String processing_man;
	
	/**
	 *  处理时间
	 */
	private String processing_time;
	
	/**
	 *  处理内容
	 */
	private String remark_content;
	
	//构造函数
	public AdviceBean(Integer id, String imei,
			String imsi, String msisdn,String app_msisdn, String feedback_view,
			Long collect_time, String receiving_time, String processing_status,
			String processing_man, String processing_time, String remark_content) {
		// Sets twelve of the fields; os_version, app_version and os_type are not parameters, so
		// they stay null until their setters are called.
		super();
		this.id = id;
		this.imei = imei;
		this.imsi = imsi;
		this.msisdn = msisdn;
		this.app_msisdn=app_msisdn;
		this.feedback_view = feedback_view;
		this.collect_time = collect_time;
		this.receiving_time = receiving_time;
		this.processing_status = processing_status;
		this.processing_man = processing_man;
		this.processing_time = processing_time;
		this.remark_content = remark_content;
	}

	//构造函数
	public AdviceBean() {
		// Leaves every field null, so the record is meant to be filled through the setters.
		super();

	}
	
	
	//get和set方法

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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
	
	public String getApp_msisdn() {
		return app_msisdn;
	}

	public void setApp_msisdn(String app_msisdn) {
		this.app_msisdn = app_msisdn;
	}

	public String getFeedback_view() {
		return feedback_view;
	}

	public void setFeedback_view(String feedback_view) {
		this.feedback_view = feedback_view;
	}

	/**
	 * Returns a boxed Long that may be null; unboxing it to long without a check throws
	 * NullPointerException.
	 */
	public Long getCollect_time() {
		return collect_time;
	}

	public void setCollect_time(Long collect_time) {
		this.collect_time = collect_time;
	}

	public String getReceiving_time() {
		return receiving_time;
	}

	public void setReceiving_time(String receiving_time) {
		this.receiving_time = receiving_time;
	}

	public String getProcessing_status() {
		return processing_status;
	}

	public void setProcessing_status(String processing_status) {
		this.processing_status = processing_status;
	}
	
	public String getProcessing_man() {
		return processing_man;
	}

	public void setProcessing_man(String processing_man) {
		this.processing_man = processing_man;
	}

	public String getProcessing_time() {
		return processing_time;
	}

	public void setProcessing_time(String processing_time) {
		this.processing_time = processing_time;
	}

	public String getRemark_content() {
		return remark_content;
	}

	public void setRemark_content(String remark_content) {
		this.remark_content = remark_content;
	}

	/**
	 * Static accessor that just returns the constant 1 from the serialization version ID.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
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
