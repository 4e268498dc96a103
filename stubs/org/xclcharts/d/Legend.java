// Stand-in for the XCL-Charts legend settings returned by the bar and line charts' Z(); the stand-in draws no legend.
package org.xclcharts.d;

public class Legend {
	public void a() {
	}

	public void b() {
	}

	public void f() {
	}

	public void a(org.xclcharts.d.h.o position) {
	}

	public void a(org.xclcharts.d.h.ag position) {
	}

	public void a(org.xclcharts.d.h.s shape) {
	}
}
