// Stand-in for the XCL-Charts line series (label, values, colour), obfuscated name org.xclcharts.a.r.
package org.xclcharts.a;

import android.graphics.Paint;

import java.util.List;

public class r {
	final String label;
	final List<Double> values;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public r(String label, List<Double> values, int color) {
		this.label = label;
		this.values = values;
		linePaint.setColor(color);
		linePaint.setStrokeWidth(3f);
	}

	public void a(org.xclcharts.d.h.l dotStyle) {
	}

	/** Dot radius. */
	public void e(int radius) {
	}

	/** Whether the values are labelled. */
	public void b(boolean show) {
	}

	public Paint p() {
		return linePaint;
	}
}
