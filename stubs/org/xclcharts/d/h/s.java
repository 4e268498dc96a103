// Stand-in for XCL-Charts enum org.xclcharts.d.h.s (legend shape), under the obfuscated name the app imports.
package org.xclcharts.d.h;

public enum s {
	COLUMN
}
