// Stand-in for the XCL-Charts bar series (label, values, colour), obfuscated name org.xclcharts.a.g.
package org.xclcharts.a;

import java.util.List;

public class g {
	final String label;
	final List<Double> values;
	final int color;

	public g(String label, List<Double> values, Integer color) {
		this.label = label;
		this.values = values;
		this.color = color;
	}
}
