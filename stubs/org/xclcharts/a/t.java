// Stand-in for the XCL-Charts pie chart, obfuscated name org.xclcharts.a.t: one labelled sector a slice, shares of the total.
package org.xclcharts.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import org.xclcharts.d.h.ab;

public class t extends org.xclcharts.d.g {
	private List<v> data = new ArrayList<v>();
	private float totalAngle = 360f;
	private boolean labelsInside;
	private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public t() {
		borderPaint.setColor(Color.WHITE);
		borderPaint.setStyle(Paint.Style.STROKE);
		labelPaint.setColor(Color.BLACK);
		labelPaint.setTextSize(20f);
		labelPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void a(List<v> data) {
		this.data = data;
	}

	public void a(ab labelStyle) {
		labelsInside = labelStyle == ab.INSIDE;
	}

	/** The angle the whole pie spans, grown by an opening animation up to 360. */
	public void b(float angle) {
		totalAngle = angle;
	}

	/** Size limit. */
	public void h(float w, float h) {
	}

	public void Q() {
	}

	public void U() {
	}

	public void aC() {
	}

	public void ay() {
	}

	/** Paint of the sector borders. */
	public Paint l() {
		return borderPaint;
	}

	/** Paint of the sector labels. */
	public Paint y() {
		return labelPaint;
	}

	public void b(Canvas canvas) {
		double total = 0;
		for (v item : data) {
			total += item.value;
		}
		if (total <= 0) {
			return;
		}
		RectF plot = plotArea();
		float radius = Math.min(plot.width(), plot.height()) / 2 * (labelsInside ? 1f : 0.75f);
		float cx = plot.centerX(), cy = plot.centerY();
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
		float start = -90f;
		for (v item : data) {
			float sweep = (float) (item.value / total * totalAngle);
			fill.setColor(item.color);
			canvas.drawArc(oval, start, sweep, true, fill);
			canvas.drawArc(oval, start, sweep, true, borderPaint);
			double mid = Math.toRadians(start + sweep / 2);
			float r = labelsInside ? radius * 0.6f : radius * 1.15f;
			canvas.drawText(item.label, cx + (float) Math.cos(mid) * r, cy + (float) Math.sin(mid) * r, labelPaint);
			start += sweep;
		}
	}
}
