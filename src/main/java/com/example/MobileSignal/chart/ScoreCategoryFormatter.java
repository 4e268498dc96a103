package com.example.MobileSignal.chart;

/* for the format of category axis labels */
class ScoreCategoryFormatter implements org.xclcharts.b.e{
    ScoreCategoryFormatter(SpeedMultiAxisChartView sub) {
        chart = sub;
    }

    /**
     * Returns the label unchanged, so the text from initCategoryLabels shows as is.
     */
    public String a(String label) {
        return label;
    }
    
    final SpeedMultiAxisChartView chart;
}
