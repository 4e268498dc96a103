// Stand-in for AChartEngine's XYSeries (obfuscated methods), org.achartengine.model.XYSeries: an ordered list of (x, y) points.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
	private final String title;
	private final int scale;
	private final List<double[]> points = new ArrayList<double[]>();
	private int maxItems = Integer.MAX_VALUE;

	public XYSeries(String title) {
		this(title, 0);
	}

	protected XYSeries(String title, int scale) {
		this.title = title;
		this.scale = scale;
	}

	/** Adds a point. */
	public synchronized void a(double x, double y) {
		points.add(new double[] { x, y });
		while (points.size() > maxItems) {
			points.remove(0);
		}
	}

	public void add(double x, double y) {
		a(x, y);
	}

	/** Keeps at most this many of the newest points. */
	protected void setMaxItems(int max) {
		maxItems = max;
	}

	/** Removes every point. */
	public synchronized void c() {
		points.clear();
	}

	/** Number of points. */
	public synchronized int h() {
		return points.size();
	}

	/** X of point i. */
	public synchronized double b(int i) {
		return points.get(i)[0];
	}

	/** Y of point i. */
	public synchronized double c(int i) {
		return points.get(i)[1];
	}

	public int getScale() {
		return scale;
	}
}
