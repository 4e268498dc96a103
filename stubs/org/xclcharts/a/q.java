// Stand-in for the XCL-Charts line chart, obfuscated name org.xclcharts.a.q: draws each series as a polyline.
package org.xclcharts.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.d.AxesChart;

/**
 * Draws each series as a polyline with a dot per point, treating null as 0; the smoothing setter
 * has an empty body in this stub.
 */
public class q extends AxesChart {
	private List<r> series = new ArrayList<r>();

	public q() {
		categoriesInSlots = false;
	}

	public void a(List<String> categories) {
		this.categories = categories;
	}

	public void b(List<r> series) {
		this.series = series;
	}

	/** Whether the lines are smoothed. */
	public void a(boolean smooth) {
	}

	public void b(boolean show) {
	}

	public void b(Canvas canvas) {
		RectF plot = plotArea();
		int points = 0;
		for (r line : series) {
			points = Math.max(points, line.values.size());
		}
		int slots = slotCount(points);
		drawAxes(canvas, plot, slots, false);
		canvas.save();
		canvas.clipRect(plot);
		for (r line : series) {
			Paint paint = new Paint(line.p());
			paint.setStyle(Paint.Style.STROKE);
			float lastX = 0, lastY = 0;
			for (int i = 0; i < line.values.size() && i < slots; i++) {
				Double value = line.values.get(i);
				float x = plot.left + categoryFraction(i, slots) * plot.width();
				float y = plot.bottom - dataAxis.fraction(value == null ? 0d : value) * plot.height();
				if (i > 0) {
					canvas.drawLine(lastX, lastY, x, y, paint);
				}
				canvas.drawCircle(x, y, paint.getStrokeWidth(), paint);
				lastX = x;
				lastY = y;
			}
		}
		canvas.restore();
	}
}
