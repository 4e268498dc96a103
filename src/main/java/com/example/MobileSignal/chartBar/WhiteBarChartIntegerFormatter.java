/*
 * Formats a chart value for the white bar chart view as a whole number through the "#0" pattern,
 * so 2.7 becomes "3".
 */
package com.example.MobileSignal.chartBar;

import java.text.DecimalFormat;

class WhiteBarChartIntegerFormatter implements org.xclcharts.b.d {
		final WhiteBarChartView chart;

		WhiteBarChartIntegerFormatter(WhiteBarChartView instance) { chart = instance; }

		@Override
		public String a(Double value) {
			DecimalFormat df = new DecimalFormat("#0");

			String label = df.format(value).toString();
			return label;
		}
	}
