/*
 * Turns a numeric string into whole-number text, rounding half to even: "2.5" gives "2" and "3.5"
 * gives "4". Non-numeric text throws NumberFormatException.
 */
package com.example.MobileSignal.chart;

import java.text.DecimalFormat;

class LineChart03View1Formatter implements org.xclcharts.b.e {
final LineChart03View1 view;

LineChart03View1Formatter(LineChart03View1 view) {
	this.view = view;
}

	@Override
	public String a(String text) {
		double value = Double.parseDouble(text);
		DecimalFormat df = new DecimalFormat("#0");
		return df.format(value).toString();
	}

}
