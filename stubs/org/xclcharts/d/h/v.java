// Stand-in for XCL-Charts enum org.xclcharts.d.h.v (bar direction), under the obfuscated name the app imports.
package org.xclcharts.d.h;

public enum v {
	HORIZONTAL
}
