/*
 * Formats a chart value for the YUE chart view as a whole number with the "#0" pattern, so 15.2
 * becomes "15".
 */
package com.example.MobileSignal.chartBar;

import java.text.DecimalFormat;

class BarChart04YueIntegerFormatter implements org.xclcharts.b.d {
		final BarChart04ViewYUE chart;

		BarChart04YueIntegerFormatter(BarChart04ViewYUE instance) { chart = instance; }

		@Override
		public String a(Double value) {
			DecimalFormat df = new DecimalFormat("#0");

			String label = df.format(value).toString();
			return label;
		}
	}
