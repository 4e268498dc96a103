// Stand-in for the XCL-Charts axis-label formatter interface (text to text), obfuscated name org.xclcharts.b.e.
package org.xclcharts.b;

public interface e {
	String a(String value);
}
