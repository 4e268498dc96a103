/*
 * Converts between two coordinate systems with closed formulas. gcj02ToBd09 and bd09ToGcj02 take
 * latitude first, while gcj02ToBd09Swapped takes longitude first yet still returns latitude first.
 */
package com.example.MobileSignal.biz;

/**
 * 坐标转换：GCJ-02（国测局）与 BD-09（百度）互转
 */
public class CoordinateConverter {
	static final double X_PI = Math.PI * 3000.0 / 180.0;

	/** GCJ-02 → BD-09，纬度在前 */
	public static CoordinatePair gcj02ToBd09(double lat, double lon) {
		// Example: lat 0, lon 0 gives z 0 and theta 0.000003, so the result is latitude 0.006,
		// longitude 0.0065.
		double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
		double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
		return new CoordinatePair(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
	}

	/** GCJ-02 → BD-09，经度在前 */
	public static ConvertedCoordinate gcj02ToBd09Swapped(double lon, double lat) {
		CoordinatePair bd = gcj02ToBd09(lat, lon);
		return new ConvertedCoordinate(bd.getLatitude(), bd.getLongitude());
	}

	/** BD-09 → GCJ-02，纬度在前 */
	public static CoordinatePair bd09ToGcj02(double lat, double lon) {
		double x = lon - 0.0065;
		double y = lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
		// Undoing that example, bd09ToGcj02(0.006, 0.0065) gives x and y of 0, so z is 0 and the
		// result is (0, 0).
		return new CoordinatePair(z * Math.sin(theta), z * Math.cos(theta));
	}
}
