// Stand-in for the XCL-Charts bar settings returned by the bar chart's f(): item labels, bar width and margin.
package org.xclcharts.d;

import android.graphics.Color;
import android.graphics.Paint;

public class BarRenderer {
	private boolean showLabels;
	private float innerMargin = 0.4f;
	private float barWidth;
	private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public BarRenderer() {
		labelPaint.setColor(Color.DKGRAY);
		labelPaint.setTextSize(20f);
		labelPaint.setTextAlign(Paint.Align.CENTER);
	}

	/** Whether each bar shows its value. */
	public void a(boolean show) {
		showLabels = show;
	}

	public boolean showsLabels() {
		return showLabels;
	}

	/** Item label paint. */
	public Paint c() {
		return labelPaint;
	}

	/** The share (0..1) of a category's slot left empty beside its bars. */
	public void c(float margin) {
		innerMargin = margin;
	}

	public float innerMargin() {
		return innerMargin;
	}

	/** Fixed width of each bar; 0 lets the bars fill their slot. */
	public void d(float width) {
		barWidth = width;
	}

	public float barWidth() {
		return barWidth;
	}

	/** Bar outline width. */
	public void b(float width) {
	}
}
