/*
 * Formats a chart value for the basic bar chart view to one decimal place and drops a trailing
 * ".0", so 10.0 gives "10" and 10.27 gives "10.3".
 */
package com.example.MobileSignal.chartBar;

import java.text.DecimalFormat;

class BarChartOneDecimalFormatter implements org.xclcharts.b.d {
		final BarChartView chart;

		BarChartOneDecimalFormatter(BarChartView instance) { chart = instance; }

		@Override
		public String a(Double value) {
			DecimalFormat df = new DecimalFormat("#0.0");

			String label;

			// The suffix test runs after rounding, so 4.97 formats to "5.0" and is returned as
			// "5".
			if (df.format(value).endsWith(".0")) {
			    label = df.format(value).replace(".0", "");
			} else {
			    label = df.format(value).toString();
			}

			return label;
		}
	}
