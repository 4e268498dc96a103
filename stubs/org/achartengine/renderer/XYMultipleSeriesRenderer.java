// Stand-in for AChartEngine's XYMultipleSeriesRenderer (obfuscated methods), org.achartengine.renderer.XYMultipleSeriesRenderer: axis ranges, margins, colours, series renderers.
package org.achartengine.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;

public class XYMultipleSeriesRenderer {
	protected final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();
	protected double xMin, xMax = 10;
	protected final double[] yMin, yMax;
	protected int[] margins = { 20, 30, 10, 20 };
	protected int backgroundColor = Color.TRANSPARENT;
	protected int axesColor = Color.LTGRAY;
	protected int labelsColor = Color.LTGRAY;
	protected float labelsTextSize = 10f;
	protected final Map<Double, String> xTextLabels = new TreeMap<Double, String>();

	public XYMultipleSeriesRenderer() {
		this(1);
	}

	protected XYMultipleSeriesRenderer(int scales) {
		yMin = new double[scales];
		yMax = new double[scales];
		java.util.Arrays.fill(yMax, 10);
	}

	public void a(XYSeriesRenderer renderer) {
		renderers.add(renderer);
	}

	/** X axis minimum. */
	public void a(double v) {
		xMin = v;
	}

	/** X axis maximum. */
	public void b(double v) {
		xMax = v;
	}

	/** Y axis minimum. */
	public void c(double v) {
		yMin[0] = v;
	}

	/** Y axis maximum. */
	public void d(double v) {
		yMax[0] = v;
	}

	/** Margins: top, left, bottom, right. */
	public void a(int[] margins) {
		this.margins = margins;
	}

	public void setMargins(int[] margins) {
		a(margins);
	}

	/** Background colour. */
	public void b(int color) {
		backgroundColor = color;
	}

	/** Axes colour. */
	public void z(int color) {
		axesColor = color;
	}

	/** X label colour. */
	public void D(int color) {
		labelsColor = color;
	}

	/** Labels text size. */
	public void a(float size) {
		labelsTextSize = size;
	}

	/** A text label shown under x instead of the number. */
	public void b(double x, String text) {
		xTextLabels.put(x, text);
	}

	/** Whether a background colour is applied. */
	public void a(boolean apply) {
	}

	public void a(Paint.Align align) {
	}

	public void b(Paint.Align align) {
	}

	/** X axis title. */
	public void b(String title) {
	}

	/** Y axis title. */
	public void c(String title) {
	}

	/** Pan enabled in x and y. */
	public void b(boolean x, boolean y) {
	}

	/** Zoom enabled in x and y. */
	public void c(boolean x, boolean y) {
	}

	public void b(float size) {
	}

	public void d(float size) {
	}

	public void g(float angle) {
	}

	public void h(float size) {
	}

	public void l(float size) {
	}

	/** Y label colour for a scale. */
	public void b(int scale, int color) {
	}

	public void c(int color) {
	}

	public void g(int color) {
	}

	/** Number of x labels. */
	public void t(int count) {
	}

	/** Number of y labels. */
	public void w(int count) {
	}

	/** Margins colour. */
	public void x(int color) {
	}

	public void e(boolean show) {
	}

	public void f(boolean show) {
	}

	public void k(boolean show) {
	}

	public void l(boolean show) {
	}

	public void m(boolean show) {
	}

	public void o(boolean show) {
	}

	public void r(boolean show) {
	}

	/** Draws the axes, the x text labels and each series as a line, scaled to the ranges. */
	public void draw(Canvas canvas, XYMultipleSeriesDataset dataset, int width, int height) {
		canvas.drawColor(backgroundColor);
		RectF plot = new RectF(margins[1], margins[0], width - margins[3], height - margins[2]);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(axesColor);
		canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
		canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);
		paint.setColor(labelsColor);
		paint.setTextSize(labelsTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		for (Map.Entry<Double, String> label : xTextLabels.entrySet()) {
			canvas.drawText(label.getValue(), x(label.getKey(), plot), plot.bottom + labelsTextSize, paint);
		}
		paint.setStyle(Paint.Style.STROKE);
		canvas.save();
		canvas.clipRect(plot);
		List<XYSeries> all = dataset.getSeries();
		for (int k = 0; k < all.size() && k < renderers.size(); k++) {
			XYSeries series = all.get(k);
			paint.setColor(renderers.get(k).getColor());
			paint.setStrokeWidth(renderers.get(k).getLineWidth());
			int scale = Math.min(series.getScale(), yMin.length - 1);
			for (int i = 1; i < series.h(); i++) {
				canvas.drawLine(x(series.b(i - 1), plot), y(series.c(i - 1), scale, plot),
						x(series.b(i), plot), y(series.c(i), scale, plot), paint);
			}
		}
		canvas.restore();
	}

	private float x(double value, RectF plot) {
		return plot.left + (float) ((value - xMin) / (xMax - xMin)) * plot.width();
	}

	private float y(double value, int scale, RectF plot) {
		return plot.bottom - (float) ((value - yMin[scale]) / (yMax[scale] - yMin[scale])) * plot.height();
	}
}
