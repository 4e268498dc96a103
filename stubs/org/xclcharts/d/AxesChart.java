// Stand-in for the XCL-Charts base of charts with a data axis and a category axis (bar and line charts).
package org.xclcharts.d;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class AxesChart extends g {
	protected List<String> categories = new ArrayList<String>();
	protected final org.xclcharts.d.a.d dataAxis = new org.xclcharts.d.a.d();
	protected final org.xclcharts.d.a.b_2 categoryAxis = new org.xclcharts.d.a.b_2();
	private final Legend legend = new Legend();
	private final PlotGrid grid = new PlotGrid();
	protected boolean dataAxisRight;
	protected boolean categoriesInSlots = true;

	public org.xclcharts.d.a.d y() {
		return dataAxis;
	}

	public org.xclcharts.d.a.b_2 z() {
		return categoryAxis;
	}

	public Legend Z() {
		return legend;
	}

	public PlotGrid ab() {
		return grid;
	}

	/** Where the category labels sit: in the middle of slots (SPACE) or on tick marks. */
	public void a(org.xclcharts.d.h.e alignment) {
		categoriesInSlots = alignment == org.xclcharts.d.h.e.SPACE;
	}

	public void c(org.xclcharts.d.h.c side) {
		dataAxisRight = side == org.xclcharts.d.h.c.RIGHT;
	}

	public void aC() {
	}

	public void aM() {
	}

	/** One slot a category; values past the last category are not shown. */
	protected int slotCount(int points) {
		return categories.isEmpty() ? Math.max(points, 1) : categories.size();
	}

	/** Position along the category direction of item i of n, as a fraction of the plot length. */
	protected float categoryFraction(int i, int n) {
		if (categoriesInSlots || n < 2) {
			return (i + 0.5f) / n;
		}
		return (float) i / (n - 1);
	}

	/** Draws the axes, their value labels and the category labels; horizontal puts the categories on the left. */
	protected void drawAxes(Canvas canvas, RectF plot, int slots, boolean horizontal) {
		Paint line = dataAxis.g();
		Paint label = dataAxis.i();
		if (!dataAxis.isHidden()) {
			double step = dataAxis.getStep() > 0 ? dataAxis.getStep() : (dataAxis.getMax() - dataAxis.getMin()) / 5;
			float x = dataAxisRight ? plot.right : plot.left;
			if (horizontal) {
				canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, line);
			} else {
				canvas.drawLine(x, plot.top, x, plot.bottom, line);
			}
			for (double value = dataAxis.getMin(); step > 0 && value <= dataAxis.getMax() + 1e-9; value += step) {
				String text = dataAxis.format(Double.toString(value));
				float f = dataAxis.fraction(value);
				if (horizontal) {
					label.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(text, plot.left + f * plot.width(), plot.bottom + label.getTextSize(), label);
				} else {
					label.setTextAlign(dataAxisRight ? Paint.Align.LEFT : Paint.Align.RIGHT);
					canvas.drawText(text, dataAxisRight ? x + 4 : x - 4, plot.bottom - f * plot.height(), label);
				}
			}
		}
		if (!categoryAxis.isHidden()) {
			Paint catLabel = categoryAxis.i();
			if (horizontal) {
				canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, categoryAxis.g());
			} else {
				canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, categoryAxis.g());
			}
			for (int i = 0; i < categories.size(); i++) {
				String text = categoryAxis.format(categories.get(i));
				float f = categoryFraction(i, slots);
				if (horizontal) {
					catLabel.setTextAlign(Paint.Align.RIGHT);
					canvas.drawText(text, plot.left - 4, plot.top + f * plot.height(), catLabel);
				} else {
					catLabel.setTextAlign(Paint.Align.CENTER);
					canvas.drawText(text, plot.left + f * plot.width(), plot.bottom + catLabel.getTextSize(), catLabel);
				}
			}
		}
	}
}
