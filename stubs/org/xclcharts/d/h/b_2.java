// Stand-in for XCL-Charts enum org.xclcharts.d.h.b_2 (axis tick-mark style), under the obfuscated name the app imports.
package org.xclcharts.d.h;

public enum b_2 {
	NONE
}
