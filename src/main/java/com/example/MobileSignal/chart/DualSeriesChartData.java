/*
 * Holds two achartengine point series, each paired with its own renderer, for a chart that draws
 * two lines. Both renderers get the same styling calls and differ only in color: blue for the
 * primary and #AC009E for the secondary. Points go in through addPrimaryPoint and
 * addSecondaryPoint, which drop any point with a zero coordinate. setMaxItems and clear act on
 * both series together, and the getters hand the series and renderers to whatever chart draws
 * them.
 */
package com.example.MobileSignal.chart;

import android.graphics.Color;

/**
 * 用于描述图表数据，例如数据点、分类颜色等
 */
public class DualSeriesChartData {

	private org.achartengine.b.h primarySeries;
	private org.achartengine.b.h secondarySeries;
	private org.achartengine.c.f primaryRenderer;
	private org.achartengine.c.f secondaryRenderer;
	
	public DualSeriesChartData(String primaryLabel) {
		
		primarySeries = new org.achartengine.b.h(primaryLabel);
		
		primaryRenderer = new org.achartengine.c.f();
		
		// Unlike the primary series, whose title comes from the constructor, the secondary series
		// gets a fixed title and an extra int argument.
		secondarySeries = new org.achartengine.b.h("移动数据网速",1);
		secondaryRenderer = new org.achartengine.c.f();
		
		primaryRenderer.a(org.achartengine.a.m.CIRCLE);
        primaryRenderer.f(true);
        primaryRenderer.g(false);
		
        // 粗线
        primaryRenderer.c(5);
        // c(5) and c(15f) resolve to different overloads (int and float), so this call does not
        // replace the one above.
        primaryRenderer.c(15f);
        primaryRenderer.b(2f);
        primaryRenderer.a(Color.BLUE);
		
		
		//右侧
		secondaryRenderer.a(org.achartengine.a.m.CIRCLE);
		// Repeats the primary renderer's steps one for one; only the color passed last differs.
		secondaryRenderer.f(true);
		secondaryRenderer.g(false);
		//粗线
		secondaryRenderer.c(5);
		secondaryRenderer.c(15f);
		secondaryRenderer.b(2f);
		secondaryRenderer.a(Color.parseColor("#AC009E"));
		
	}
	
	public void addPrimaryPoint(double x, double y) {
		// A point is kept only when both x and y are non-zero, so (0, 5) and (3, 0) are both
		// dropped without notice.
		if ( !isInvalidPoint(x, y) ) {
			primarySeries.a(x, y);
		}
	}
	public void addSecondaryPoint(double x, double y) {
		if ( !isInvalidPoint(x, y) ) {
			secondarySeries.a(x, y);
		}
	}
	
	/**
	 * Both series get the same limit, so their capacities stay equal.
	 */
	public void setMaxItems(int max) {
		primarySeries.a(max);
		
		secondarySeries.a(max);
	}
	
	public void clear() {
		primarySeries.c();
		secondarySeries.c();
	}
	
	public boolean isInvalidPoint(double x, double y) {
		// The comparison is exact, so only 0.0 or -0.0 is rejected; a value like 0.0001 passes.
		return x == 0 || y == 0;
	}

	public org.achartengine.b.h getPrimarySeries() {
		return primarySeries;
	}
	public org.achartengine.b.h getSecondarySeries() {
		return secondarySeries;
	}
	public org.achartengine.c.f getPrimaryRenderer() {
		return primaryRenderer;
	}
	
	public org.achartengine.c.f getSecondaryRenderer() {
		return secondaryRenderer;
	}

}
