// Stand-in for the XCL-Charts bar chart, obfuscated name org.xclcharts.a.e: draws each category's bars, vertical or horizontal.
package org.xclcharts.a;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.d.AxesChart;
import org.xclcharts.d.BarRenderer;

/**
 * Draws grouped bars in this stub: each series gets an offset bar in every category slot, null
 * values are skipped and bar lengths are clamped to the plot; the title, subtitle, layout and
 * several other setters have empty bodies here.
 */
public class e extends AxesChart {
	private List<g> series = new ArrayList<g>();
	private final BarRenderer bar = new BarRenderer();
	private org.xclcharts.b.d labelFormatter;
	private boolean horizontal;

	public void b(List<String> categories) {
		this.categories = categories;
	}

	public void d(List<g> series) {
		this.series = series;
	}

	/** Title. */
	public void b(String title) {
	}

	/** Subtitle. */
	public void c(String title) {
	}

	public void a(org.xclcharts.b.d formatter) {
		labelFormatter = formatter;
	}

	public void a(org.xclcharts.d.h.v direction) {
		horizontal = direction == org.xclcharts.d.h.v.HORIZONTAL;
	}

	public void a(org.xclcharts.d.h.k layout) {
	}

	public void d(boolean show) {
	}

	/** Plot background colour. */
	public void i(int color) {
	}

	public void aJ() {
	}

	public void as() {
	}

	public void ay() {
	}

	/** Bars always stand in the middle of their category's slot. */
	@Override
	protected float categoryFraction(int i, int n) {
		return (i + 0.5f) / n;
	}

	public BarRenderer f() {
		return bar;
	}

	public void b(Canvas canvas) {
		RectF plot = plotArea();
		int points = 0;
		for (g s : series) {
			points = Math.max(points, s.values.size());
		}
		int slots = slotCount(points);
		drawAxes(canvas, plot, slots, horizontal);
		if (series.isEmpty()) {
			return;
		}
		float slot = (horizontal ? plot.height() : plot.width()) / slots;
		float group = bar.barWidth() > 0 ? bar.barWidth() * series.size() : slot * (1 - bar.innerMargin());
		float barWidth = group / series.size();
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		for (int k = 0; k < series.size(); k++) {
			g s = series.get(k);
			paint.setColor(s.color);
			for (int i = 0; i < s.values.size() && i < slots; i++) {
				Double value = s.values.get(i);
				if (value == null) {
					continue;
				}
				float start = categoryFraction(i, slots) * slot * slots - group / 2 + k * barWidth;
				float length = Math.max(0f, Math.min(1f, dataAxis.fraction(value)));
				String text = bar.showsLabels()
						? (labelFormatter == null ? value.toString() : labelFormatter.a(value)) : null;
				if (horizontal) {
					float end = plot.left + length * plot.width();
					canvas.drawRect(plot.left, plot.top + start, end, plot.top + start + barWidth, paint);
					if (text != null) {
						canvas.drawText(text, end + bar.c().measureText(text) / 2 + 4, plot.top + start + barWidth, bar.c());
					}
				} else {
					float barTop = plot.bottom - length * plot.height();
					canvas.drawRect(plot.left + start, barTop, plot.left + start + barWidth, plot.bottom, paint);
					if (text != null) {
						canvas.drawText(text, plot.left + start + barWidth / 2, barTop - 4, bar.c());
					}
				}
			}
		}
	}
}
