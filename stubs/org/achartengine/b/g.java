// Stand-in for AChartEngine's XYMultipleSeriesDataset under the obfuscated name org.achartengine.b.g.
package org.achartengine.b;

import org.achartengine.model.XYMultipleSeriesDataset;

public class g extends XYMultipleSeriesDataset {
	/** Inserts a series at index. */
	public synchronized void a(int index, h s) {
		series.add(index, s);
	}
}
