// Stand-in for the XCL-Charts category (label) axis, obfuscated name org.xclcharts.d.a.b_2.
package org.xclcharts.d.a;

public class b_2 extends Axis {
	/** Label rotation in degrees. */
	public void a(float angle) {
	}

	/** Label offset from the axis. */
	public void c(int offset) {
	}
}
