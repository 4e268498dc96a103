// Stand-in for the XCL-Charts multi-chart view, org.xclcharts.view.ChartView: names the charts it shows.
package org.xclcharts.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

import org.xclcharts.d.g;

public class ChartView extends GraphicalView {
	public ChartView(Context context) {
		super(context);
	}

	public ChartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChartView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public List<g> a() {
		return null;
	}

	public List<g> getCharts() {
		return a();
	}
}
