// Stand-in for XCL-Charts enum org.xclcharts.d.h.ab (pie label placement), under the obfuscated name the app imports.
package org.xclcharts.d.h;

public enum ab {
	BROKENLINE, INSIDE, OUTSIDE
}
