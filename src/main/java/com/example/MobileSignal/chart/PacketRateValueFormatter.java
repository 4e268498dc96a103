/*
 * Builds a KB/S label for a value: exactly 1 gives "0KB/S"; otherwise, if the view's uploadSpeed,
 * then downloadSpeed, parses above 1500, that raw speed is shown to one decimal whatever the
 * value; else the value itself, so 640.25 gives "640.2KB/S".
 */
package com.example.MobileSignal.chart;

import java.text.DecimalFormat;

/* for the format of data labels displayed on the top of dot */
class PacketRateValueFormatter implements org.xclcharts.b.d {

	PacketRateValueFormatter(LatencyMultiAxisChartView sub) {
		chart = sub;
	}

	@Override
	public String a(Double value) 
	{
		String str = "";
		
		if (value.doubleValue() == 1) {
			str = "0KB/S";
		}
		else if (Double.parseDouble(chart.uploadSpeed) > 1500){
			DecimalFormat df = new DecimalFormat("#0.0");
			str = df.format(Double.parseDouble(chart.uploadSpeed)).toString()+"KB/S";
		}
		else if (Double.parseDouble(chart.downloadSpeed) > 1500){
			DecimalFormat df = new DecimalFormat("#0.0");
			str = df.format(Double.parseDouble(chart.downloadSpeed)).toString()+"KB/S";
		}
		else{
			DecimalFormat df = new DecimalFormat("#0.0");
			str = df.format(value).toString()+"KB/S";
		}
		
		return str;
	}

	final LatencyMultiAxisChartView chart;
}
