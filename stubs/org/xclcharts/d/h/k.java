// Stand-in for XCL-Charts enum org.xclcharts.d.h.k (legend layout), under the obfuscated name the app imports.
package org.xclcharts.d.h;

public enum k {
	VERTICAL
}
