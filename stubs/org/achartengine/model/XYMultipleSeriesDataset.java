// Stand-in for AChartEngine's XYMultipleSeriesDataset (obfuscated methods), org.achartengine.model.XYMultipleSeriesDataset.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {
	protected final List<XYSeries> series = new ArrayList<XYSeries>();

	/** Adds a series. */
	public synchronized void a(XYSeries s) {
		series.add(s);
	}

	/** Removes a series. */
	public synchronized void b(XYSeries s) {
		series.remove(s);
	}

	public synchronized List<XYSeries> getSeries() {
		return new ArrayList<XYSeries>(series);
	}
}
