/*
 * Parses a score axis label string as a double and rounds it to a whole number with "#0", so
 * "40.0" becomes "40".
 */
package com.example.MobileSignal.chart;

import java.text.DecimalFormat;

/* for the format of Y axis scale labels */
class ScoreAxisFormatter implements org.xclcharts.b.e {
 ScoreAxisFormatter(SpeedMultiAxisChartView sub) {
     chart = sub;
 }

 public String a(String text) {
      double value = Double.parseDouble(text);
      DecimalFormat df = new DecimalFormat("#0");
      return df.format(value).toString();
 }

 final SpeedMultiAxisChartView chart;
}
