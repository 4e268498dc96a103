package com.example.MobileSignal.bean;

import java.io.Serializable;

/**
 * 后台测速实体类
 *
 */
public class SpeedBean implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed Integer, so getId returns null until set, and unboxing it into an int throws
	 * NullPointerException.
	 */
	private Integer id;//测速id
	
	private String imei;//imei
	
	private String imsi;//imsi
	
	private String msisdn;//msisdn
	
	private String time;//测速时间
	
	/**
	 * Speeds and delay are strings with no unit or format check. Parse them before arithmetic, and
	 * expect null when unset.
	 */
	private String downSpeed;//下载速度
	
	private String upSpeed;//上传速度
	
	private String networkDelay; //延时
	
	/**
	 * The accessor names keep this spelling, so the bean property is networkModle.
	 */
	private String networkModle;//网络类型
	
	private String zeroTime; //补零时间
	
	private String speedLocation;// 定位
	
	/**
	 * The accessors are named getwIP and setwIP. JavaBeans introspection keeps the lowercase first
	 * letter and exposes the property as wIP, whereas getWIP would expose WIP, so renaming them
	 * changes the mapped key. nIP follows the same rule.
	 */
	private String wIP;//外网IP
	
	private String nIP;//内网IP

	/**
	 * @return the imei
	 */
	public String getImei() {
		return imei;
	}

	/**
	 * @param imei the imei to set
	 */
	public void setImei(String imei) {
		this.imei = imei;
	}

	/**
	 * @return the imsi
	 */
	public String getImsi() {
		return imsi;
	}

	/**
	 * @param imsi the imsi to set
	 */
	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	/**
	 * @return the msisdn
	 */
	public String getMsisdn() {
		return msisdn;
	}

	/**
	 * @param msisdn the msisdn to set
	 */
	public void setMsisdn(String msisdn) {
		this.msisdn = msisdn;
	}

	/**
	 * @return the zeroTime
	 */
	public String getZeroTime() {
		return zeroTime;
	}

	/**
	 * @param zeroTime the zeroTime to set
	 */
	public void setZeroTime(String zeroTime) {
		this.zeroTime = zeroTime;
	}

	/**
	 * @return the speedLocation
	 */
	public String getSpeedLocation() {
		return speedLocation;
	}

	/**
	 * @param speedLocation the speedLocation to set
	 */
	public void setSpeedLocation(String speedLocation) {
		this.speedLocation = speedLocation;
	}

	/**
	 * @return the wIP
	 */
	public String getwIP() {
		return wIP;
	}

	/**
	 * @param wIP the wIP to set
	 */
	public void setwIP(String wIP) {
		this.wIP = wIP;
	}

	/**
	 * @return the nIP
	 */
	public String getnIP() {
		return nIP;
	}

	/**
	 * @param nIP the nIP to set
	 */
	public void setnIP(String nIP) {
		this.nIP = nIP;
	}

	/**
	 * @return the id
	 */
	public Integer getId() {
		return id;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * @return the networkModle
	 */
	public String getNetworkModle() {
		return networkModle;
	}

	/**
	 * @param networkModle the networkModle to set
	 */
	public void setNetworkModle(String networkModle) {
		this.networkModle = networkModle;
	}
	
	/**
	 * @return the time
	 */
	public String getTime() {
		return time;
	}

	/**
	 * @param time the time to set
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * @return the downSpeed
	 */
	public String getDownSpeed() {
		return downSpeed;
	}

	/**
	 * @param downSpeed the downSpeed to set
	 */
	public void setDownSpeed(String downSpeed) {
		this.downSpeed = downSpeed;
	}

	/**
	 * @return the upSpeed
	 */
	public String getUpSpeed() {
		return upSpeed;
	}

	/**
	 * @param upSpeed the upSpeed to set
	 */
	public void setUpSpeed(String upSpeed) {
		this.upSpeed = upSpeed;
	}

	/**
	 * @return the networkDelay
	 */
	public String getNetworkDelay() {
		return networkDelay;
	}

	/**
	 * @param networkDelay the networkDelay to set
	 */
	public void setNetworkDelay(String networkDelay) {
		this.networkDelay = networkDelay;
	}
}
