// Stand-in for AChartEngine's chart view under the obfuscated name org.achartengine.b_2.
package org.achartengine;

import android.content.Context;

public class b_2 extends GraphicalView {
	b_2(Context context, org.achartengine.b.g dataset, org.achartengine.c.e renderer) {
		super(context, dataset, renderer);
	}

	/** Repaints the chart. */
	public void h() {
		postInvalidate();
	}
}
