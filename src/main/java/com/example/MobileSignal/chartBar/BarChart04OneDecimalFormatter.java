/*
 * Formats a chart value to one decimal place, then drops a trailing ".0" so whole numbers show
 * without a fraction: 3.0 becomes "3", while 2.46 becomes "2.5".
 */
package com.example.MobileSignal.chartBar;

import java.text.DecimalFormat;

class BarChart04OneDecimalFormatter implements org.xclcharts.b.d {
	final BarChart04View chart;

		BarChart04OneDecimalFormatter(BarChart04View instance) { chart = instance; }

		@Override
		public String a(Double value) {
			DecimalFormat df = new DecimalFormat("#0.0");

			String label;

			// The value is formatted again in each branch. The test on the formatted text, not on
			// the raw double, decides, so 4.96 rounds to "5.0" and ends up as "5".
			if (df.format(value).endsWith(".0")) {
				label = df.format(value).replace(".0", "");
			} else {
				label = df.format(value).toString();
			}

			return label;
		}
	}
