package com.example.MobileSignal.chart;

/* for the format of category axis labels */
class LatencyCategoryFormatter implements org.xclcharts.b.e{
    LatencyCategoryFormatter(LatencyMultiAxisChartView sub) {
        chart = sub;
    }

    /**
     * Returns the label unchanged, so the text from initCategoryLabels shows as is.
     */
    public String a(String label) {
        return label;
    }
    
    final LatencyMultiAxisChartView chart;
}
