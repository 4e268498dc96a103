/*
 * Immutable latitude and longitude pair: both values are fixed at construction and read back
 * unchanged, as there are no setters.
 */
package com.example.MobileSignal.biz;

/**
 * 经纬度坐标对（纬度、经度）
 */
public class CoordinatePair {
	private double latitude;
	private double longitude;

	public CoordinatePair(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
