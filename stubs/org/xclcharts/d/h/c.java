// Stand-in for XCL-Charts enum org.xclcharts.d.h.c (data-axis side), under the obfuscated name the app imports.
package org.xclcharts.d.h;

public enum c {
	RIGHT
}
