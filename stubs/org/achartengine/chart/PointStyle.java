// Stand-in for AChartEngine's point style enum, org.achartengine.chart.PointStyle.
package org.achartengine.chart;

public enum PointStyle {
	POINT, DIAMOND
}
