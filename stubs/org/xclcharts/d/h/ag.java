// Stand-in for XCL-Charts enum org.xclcharts.d.h.ag (legend vertical position), under the obfuscated name the app imports.
package org.xclcharts.d.h;

public enum ag {
	TOP
}
