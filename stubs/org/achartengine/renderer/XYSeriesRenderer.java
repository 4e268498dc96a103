// Stand-in for AChartEngine's XYSeriesRenderer (obfuscated methods), org.achartengine.renderer.XYSeriesRenderer: a series' colour and line width.
package org.achartengine.renderer;

import android.graphics.Color;

import org.achartengine.chart.PointStyle;

public class XYSeriesRenderer {
	private int color = Color.BLUE;
	private float lineWidth = 1f;

	/** Series colour. */
	public void a(int color) {
		this.color = color;
	}

	public void a(PointStyle style) {
	}

	public void setPointStyle(PointStyle style) {
		a(style);
	}

	/** Line width. */
	public void b(float width) {
		lineWidth = width;
	}

	/** Value text size. */
	public void c(float size) {
	}

	/** Value text spacing. */
	public void d(float spacing) {
	}

	/** Whether points are filled. */
	public void f(boolean fill) {
	}

	public int getColor() {
		return color;
	}

	public float getLineWidth() {
		return lineWidth;
	}
}
