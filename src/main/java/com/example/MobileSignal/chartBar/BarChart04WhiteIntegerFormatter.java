/*
 * Formats a chart value for the white chart view as a whole number through the pattern "#0", so
 * 7.5 becomes a label without any decimal part.
 */
package com.example.MobileSignal.chartBar;

import java.text.DecimalFormat;

class BarChart04WhiteIntegerFormatter implements org.xclcharts.b.d {
		final BarChart04ViewWhite chart;

		BarChart04WhiteIntegerFormatter(BarChart04ViewWhite instance) { chart = instance; }

		@Override
		public String a(Double value) {
			DecimalFormat df = new DecimalFormat("#0");

			String label = df.format(value).toString();
			return label;
		}
	}
