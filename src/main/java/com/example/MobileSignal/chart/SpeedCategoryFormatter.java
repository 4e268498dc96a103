package com.example.MobileSignal.chart;

/* for the format of category axis labels */
class SpeedCategoryFormatter implements org.xclcharts.b.e{
    SpeedCategoryFormatter(SpeedMultiAxisChartView sub) {
        chart = sub;
    }

    /**
     * Returns the label unchanged.
     */
    public String a(String label) {
        return label;
    }
    
    final SpeedMultiAxisChartView chart;
}
