// Stand-in for the XCL-Charts chart base (XChart), obfuscated name org.xclcharts.d.g: keeps the chart's range and padding.
package org.xclcharts.d;

import android.graphics.RectF;

public class g {
	protected float left, top, width, height;
	protected float padLeft, padTop, padRight, padBottom;

	/** Sets the chart's size; it starts at the view's top left corner. */
	public void h(int w, int h) {
		c(0f, 0f, w, h);
	}

	/** Sets the chart's range: start point, width and height. */
	public void c(float x, float y, float w, float h) {
		left = x;
		top = y;
		width = w;
		height = h;
	}

	/** Sets the padding between the range and the plot area: left, top, right, bottom. */
	public void b(float l, float t, float r, float b) {
		padLeft = l;
		padTop = t;
		padRight = r;
		padBottom = b;
	}

	/** The plot area: the range less the padding. */
	public RectF plotArea() {
		return new RectF(left + padLeft, top + padTop, left + width - padRight, top + height - padBottom);
	}
}
