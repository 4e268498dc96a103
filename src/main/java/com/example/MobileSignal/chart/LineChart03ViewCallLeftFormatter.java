/*
 * Formatter that LineChart03View_call_left passes to its chart. It rewrites a numeric string with
 * no decimals, so "40.0" becomes "40", rounding half to even.
 */
package com.example.MobileSignal.chart;

import java.text.DecimalFormat;

class LineChart03ViewCallLeftFormatter implements org.xclcharts.b.e {
final LineChart03View_call_left view;

LineChart03ViewCallLeftFormatter(LineChart03View_call_left view) {
	this.view = view;
}

	@Override
	public String a(String text) {
		double value = Double.parseDouble(text);
		DecimalFormat df = new DecimalFormat("#0");
		return df.format(value).toString();
	}

}
