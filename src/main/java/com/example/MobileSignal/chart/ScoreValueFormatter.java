package com.example.MobileSignal.chart;

import java.text.DecimalFormat;

/* for the format of data labels displayed on the top of dot */
class ScoreValueFormatter implements org.xclcharts.b.d {

	ScoreValueFormatter(SpeedMultiAxisChartView sub) {
		chart = sub;
	}

	/**
	 * Rounds to a whole number and appends "分", so 87.6 becomes "88分".
	 */
	@Override
	public String a(Double value) {
		DecimalFormat df = new DecimalFormat("#0");
		return df.format(value).toString()+"分";
	}

	final SpeedMultiAxisChartView chart;
}
