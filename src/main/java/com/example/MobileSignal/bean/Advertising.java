/*
 * Holds one advertisement's ID, name, picture URL and target URL as plain strings with getters and
 * setters, and is Serializable so it can be written out whole.
 */
package com.example.MobileSignal.bean;

import java.io.Serializable;

/**
 * 广告
 */
public class Advertising implements Serializable{


	/**
	 * A fixed version ID keeps serialized copies readable while the field layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String advertisementID;//广告ID

	private String advertisementName;//广告名

	private String pictureUrl;//广告图片

	private String advertisementUrl;//广告Url
	
	public String getAdvertisementID() {
		return advertisementID;
	}

	public void setAdvertisementID(String advertisementID) {
		this.advertisementID = advertisementID;
	}

	
	public String getAdvertisementName() {
		return advertisementName;
	}

	public void setAdvertisementName(String advertisementName) {
		this.advertisementName = advertisementName;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getAdvertisementUrl() {
		return advertisementUrl;
	}

	public void setAdvertisementUrl(String advertisementUrl) {
		this.advertisementUrl = advertisementUrl;
	}

	
}
