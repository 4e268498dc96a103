// Stand-in for the XCL-Charts plot grid settings returned by ab(); the stand-in draws no grid.
package org.xclcharts.d;

public class PlotGrid {
	public void a() {
	}

	public void g() {
	}

	public void j() {
	}
}
