// Stand-in for the XCL-Charts data (value) axis, obfuscated name org.xclcharts.d.a.d: keeps its range and step.
package org.xclcharts.d.a;

import android.graphics.Paint;

public class d extends Axis {
	private double min;
	private double max = 100d;
	private double step;
	private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public void a(double min) {
		this.min = min;
	}

	public void b(double max) {
		this.max = max;
	}

	public void c(double step) {
		this.step = step;
	}

	/** Minor tick step. */
	public void d(double step) {
	}

	public void a(Paint.Align align) {
	}

	public void m() {
	}

	public void n() {
	}

	public void r() {
	}

	/** Tick mark paint. */
	public Paint h() {
		return tickPaint;
	}

	public double getMin() {
		return min;
	}

	public double getMax() {
		return max;
	}

	public double getStep() {
		return step;
	}

	/** Fraction (0 at min, 1 at max) of the range that value lies at. */
	public float fraction(double value) {
		return max == min ? 0f : (float) ((value - min) / (max - min));
	}
}
