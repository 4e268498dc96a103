// Stand-in for XCL-Charts enum org.xclcharts.d.h.e (category-axis bar alignment), under the obfuscated name the app imports.
package org.xclcharts.d.h;

public enum e {
	TICKMARKS, SPACE
}
