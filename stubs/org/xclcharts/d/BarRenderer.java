// Stand-in for the XCL-Charts bar settings returned by the bar chart's f(): item labels and the bar's share of its slot.
package org.xclcharts.d;

import android.graphics.Color;
import android.graphics.Paint;

public class BarRenderer {
	private boolean showLabels;
	private float widthRatio = 0.6f;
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

	/** The share (0..1) of a category's slot that its bars fill. */
	public void c(float ratio) {
		widthRatio = ratio;
	}

	public float widthRatio() {
		return widthRatio;
	}

	/** Fixed bar width. */
	public void d(float width) {
	}

	/** Bar outline width. */
	public void b(float width) {
	}
}
