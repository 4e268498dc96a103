// Stand-in for the XCL-Charts ring (percentage) chart, obfuscated name org.xclcharts.a.j: an arc of value/100 of a ring.
package org.xclcharts.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public class j extends org.xclcharts.d.g {
	private List<v> data = new ArrayList<v>();
	private String centerLabel;
	private final Paint innerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public j() {
		innerPaint.setColor(Color.WHITE);
		ringPaint.setColor(Color.LTGRAY);
		labelPaint.setColor(Color.BLACK);
		labelPaint.setTextSize(20f);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setColor(Color.BLACK);
		valuePaint.setTextSize(30f);
		valuePaint.setTextAlign(Paint.Align.CENTER);
	}

	public void a(List<v> data) {
		this.data = data;
	}

	/** Text under the value in the ring's centre. */
	public void a(String label) {
		centerLabel = label;
	}

	/** Paint of the ring's inner disc. */
	public Paint c() {
		return innerPaint;
	}

	/** Paint of the ring's background. */
	public Paint d() {
		return ringPaint;
	}

	/** Paint of the centre label. */
	public Paint e() {
		return labelPaint;
	}

	/** Paint of the value text. */
	public Paint y() {
		return valuePaint;
	}

	public void b(Canvas canvas) {
		RectF plot = plotArea();
		float radius = Math.min(plot.width(), plot.height()) / 2;
		float cx = plot.centerX(), cy = plot.centerY();
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		canvas.drawCircle(cx, cy, radius, ringPaint);
		Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
		for (v item : data) {
			arc.setColor(item.color);
			canvas.drawArc(oval, -90f, (float) (Math.max(0d, Math.min(100d, item.value)) * 3.6), true, arc);
		}
		canvas.drawCircle(cx, cy, radius * 0.75f, innerPaint);
		if (!data.isEmpty()) {
			canvas.drawText(data.get(0).label, cx, cy, valuePaint);
		}
		if (centerLabel != null) {
			canvas.drawText(centerLabel, cx, cy + labelPaint.getTextSize() * 1.5f, labelPaint);
		}
	}
}
