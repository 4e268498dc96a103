// Stand-in for AChartEngine's XYSeries under the obfuscated name org.achartengine.b.h.
package org.achartengine.b;

import org.achartengine.model.XYSeries;

public class h extends XYSeries {
	public h(String title) {
		super(title);
	}

	/** A series on the given y scale. */
	public h(String title, int scale) {
		super(title, scale);
	}

	/** Keeps at most this many of the newest points. */
	public void a(int max) {
		setMaxItems(max);
	}
}
