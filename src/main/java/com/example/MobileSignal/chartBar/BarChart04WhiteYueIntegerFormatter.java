/*
 * Formats a chart value for the white YUE chart view as a whole number through the pattern "#0",
 * so 9.4 becomes "9".
 */
package com.example.MobileSignal.chartBar;

import java.text.DecimalFormat;

class BarChart04WhiteYueIntegerFormatter implements org.xclcharts.b.d {
		final BarChart04ViewWhiteYUE chart;

		BarChart04WhiteYueIntegerFormatter(BarChart04ViewWhiteYUE instance) { chart = instance; }

		@Override
		public String a(Double value) {
			DecimalFormat df = new DecimalFormat("#0");

			String label = df.format(value).toString();
			return label;
		}
	}
