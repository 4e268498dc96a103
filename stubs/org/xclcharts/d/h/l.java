// Stand-in for XCL-Charts enum org.xclcharts.d.h.l (line point style), under the obfuscated name the app imports.
package org.xclcharts.d.h;

public enum l {
	DOT
}
