// Stand-in for the Baidu location SDK's BDLocation: one fix, built by LocationClient from Android's own fix.
package com.baidu.location;

/**
 * Baidu's BDLocation also has public setters; this stub's fields are set only within its package.
 */
public class BDLocation {
	public static final int TypeGpsLocation = 61;
	public static final int TypeCriteriaException = 62;
	public static final int TypeOffLineLocation = 66;
	public static final int TypeNetWorkLocation = 161;

	int locType = TypeCriteriaException;
	double latitude = Double.MIN_VALUE;
	double longitude = Double.MIN_VALUE;
	float radius;
	String addrStr;
	String cityCode;
	String networkLocationType;

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public float getRadius() {
		return radius;
	}

	public String getAddrStr() {
		return addrStr;
	}

	public String getCityCode() {
		return cityCode;
	}

	public String getNetworkLocationType() {
		return networkLocationType;
	}
}
