/*
 * Parses a speed axis label string as a double and returns it as a whole number via "#0", so
 * "1500.0" becomes "1500".
 */
package com.example.MobileSignal.chart;

import java.text.DecimalFormat;

/* for the format of Y axis scale labels */
class SpeedAxisFormatter implements org.xclcharts.b.e {
 SpeedAxisFormatter(SpeedMultiAxisChartView sub) {
     chart = sub;
 }

 public String a(String text) {
      double value = Double.parseDouble(text);
      DecimalFormat df = new DecimalFormat("#0");
      return df.format(value).toString();
 }

 final SpeedMultiAxisChartView chart;
}
