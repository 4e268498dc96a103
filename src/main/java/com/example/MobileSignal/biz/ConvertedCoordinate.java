/*
 * Latitude-first pair returned by gcj02ToBd09Swapped, adding nothing to CoordinatePair.
 */
package com.example.MobileSignal.biz;

/**
 * 转换后的坐标（纬度、经度）
 */
public class ConvertedCoordinate extends CoordinatePair {

	public ConvertedCoordinate(double latitude, double longitude) {
		super(latitude, longitude);
	}
}
