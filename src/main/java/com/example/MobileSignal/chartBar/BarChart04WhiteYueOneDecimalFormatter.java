/*
 * Formats a chart value for the white YUE chart view to one decimal place and removes a trailing
 * ".0", so 8.0 gives "8" and 8.34 gives "8.3".
 */
package com.example.MobileSignal.chartBar;

import java.text.DecimalFormat;

class BarChart04WhiteYueOneDecimalFormatter implements org.xclcharts.b.d {
		final BarChart04ViewWhiteYUE chart;

		BarChart04WhiteYueOneDecimalFormatter(BarChart04ViewWhiteYUE instance) { chart = instance; }

		@Override
		public String a(Double value) {
			DecimalFormat df = new DecimalFormat("#0.0");

			String label;

			// The rounding happens first and the suffix test second, so 0.96 formats to "1.0" and
			// is returned as "1".
			if (df.format(value).endsWith(".0")) {
			    label = df.format(value).replace(".0", "");
			} else {
			    label = df.format(value).toString();
			}

			return label;
		}
	}
