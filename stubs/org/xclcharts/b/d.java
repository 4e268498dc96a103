// Stand-in for the XCL-Charts item-label formatter interface (value to text), obfuscated name org.xclcharts.b.d.
package org.xclcharts.b;

public interface d {
	String a(Double value);
}
