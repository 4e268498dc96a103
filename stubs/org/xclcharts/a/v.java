// Stand-in for the XCL-Charts pie/ring slice (label, value, colour), obfuscated name org.xclcharts.a.v.
package org.xclcharts.a;

public class v {
	final String label;
	final double value;
	final int color;

	public v(String label, double value, int color) {
		this.label = label;
		this.value = value;
		this.color = color;
	}
}
