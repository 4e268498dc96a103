/*
 * Parses an axis label string as a double and returns it rounded to a whole number with
 * DecimalFormat "#0", so "20.0" becomes "20".
 */
package com.example.MobileSignal.chart;

import java.text.DecimalFormat;

/* for the format of Y axis scale labels */
class LatencyAxisFormatter implements org.xclcharts.b.e {
 LatencyAxisFormatter(LatencyMultiAxisChartView sub) {
     chart = sub;
 }

 public String a(String text) {
      double value = Double.parseDouble(text);
      DecimalFormat df = new DecimalFormat("#0");
      return df.format(value).toString();
 }

 final LatencyMultiAxisChartView chart;
}
