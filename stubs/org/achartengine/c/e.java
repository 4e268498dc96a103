// Stand-in for AChartEngine's XYMultipleSeriesRenderer under the obfuscated name org.achartengine.c.e, with per-scale y ranges.
package org.achartengine.c;

import android.graphics.Paint;

import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class e extends XYMultipleSeriesRenderer {
	public e() {
		super(1);
	}

	public e(int scales) {
		super(scales);
	}

	/** Inserts a series renderer at index. */
	public void a(int index, f renderer) {
		renderers.add(index, renderer);
	}

	/** Y minimum of a scale. */
	public void c(double v, int scale) {
		yMin[scale] = v;
	}

	/** Y maximum of a scale. */
	public void d(double v, int scale) {
		yMax[scale] = v;
	}

	/** X minimum of a scale. */
	public void a(double v, int scale) {
		a(v);
	}

	/** X maximum of a scale. */
	public void b(double v, int scale) {
		b(v);
	}

	/** X text label. */
	public void b(int x, String text) {
		b((double) x, text);
	}

	/** Y text label. */
	public void c(int y, String text) {
	}

	/** Y text label of a scale. */
	public void a(int y, String text, int scale) {
	}

	public void a(Paint.Align align, int scale) {
	}

	public void b(Paint.Align align, int scale) {
	}

	/** Pan limits. */
	public void a(double[] limits) {
	}

	/** Zoom limits. */
	public void b(double[] limits) {
	}

	public void b(boolean show) {
	}

	public void c(boolean show) {
	}

	public void s(boolean show) {
	}

	public void f(int color) {
	}

	public void j(float size) {
	}

	public void m(float size) {
	}

	public void o(float size) {
	}
}
