/*
 * Holds one achartengine point series with its renderer. The renderer gets the same styling calls
 * as each of DualSeriesChartData's renderers but no color. ScoreChartManager adds the points and
 * registers both objects with its chart.
 */
package com.example.MobileSignal.chart;

/**
 * 用于描述图表数据，例如数据点、分类颜色等
 */
public class SignalScoreSeries {

	private org.achartengine.b.h series;
	private org.achartengine.c.f renderer;
	
	public SignalScoreSeries(String label) {
		
		series = new org.achartengine.b.h(label);
		renderer = new org.achartengine.c.f();
		
		renderer.a(org.achartengine.a.m.CIRCLE);
        renderer.f(true);
        renderer.g(false);
		
        // 粗线
        renderer.c(5);
        renderer.c(15f);
        renderer.b(2f);
		
	}
	
	public void addPoint(double x, double y) {
		// Points with x or y exactly 0 are dropped, which is why ScoreChartManager passes 0.01 for
		// non-positive scores.
		if ( !isInvalidPoint(x, y) ) {
			series.a(x, y);
		}
	}
	
	public void setMaxItems(int max) {
		series.a(max);
	}
	
	public void clear() {
		series.c();
	}
	
	public boolean isInvalidPoint(double x, double y) {
		return x == 0 || y == 0;
	}

	public org.achartengine.b.h getSeries() {
		return series;
	}
	
	public org.achartengine.c.f getRenderer() {
		return renderer;
	}

}
