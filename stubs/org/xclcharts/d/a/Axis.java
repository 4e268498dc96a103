// Stand-in for the XCL-Charts axis base shared by the data and category axes (org.xclcharts.d.a).
package org.xclcharts.d.a;

import android.graphics.Color;
import android.graphics.Paint;

public class Axis {
	protected final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected org.xclcharts.b.e formatter;
	protected boolean hidden;

	Axis() {
		linePaint.setColor(Color.GRAY);
		labelPaint.setColor(Color.DKGRAY);
		labelPaint.setTextSize(20f);
	}

	/** Hides the axis (line and labels). */
	public void b() {
		hidden = true;
	}

	public boolean isHidden() {
		return hidden;
	}

	public void a(org.xclcharts.b.e formatter) {
		this.formatter = formatter;
	}

	public void a(org.xclcharts.d.h.b_2 tickStyle) {
	}

	public void e() {
	}

	public void k() {
	}

	/** Axis line paint. */
	public Paint g() {
		return linePaint;
	}

	/** Label paint. */
	public Paint i() {
		return labelPaint;
	}

	public String format(String text) {
		return formatter == null ? text : formatter.a(text);
	}
}
