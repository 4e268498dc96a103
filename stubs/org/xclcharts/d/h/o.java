// Stand-in for XCL-Charts enum org.xclcharts.d.h.o (legend horizontal position), under the obfuscated name the app imports.
package org.xclcharts.d.h;

public enum o {
	LEFT
}
