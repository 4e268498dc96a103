package com.example.MobileSignal.chart;

/* for the format of category axis labels */
class PacketRateCategoryFormatter implements org.xclcharts.b.e{
    PacketRateCategoryFormatter(LatencyMultiAxisChartView sub) {
        chart = sub;
    }

    /**
     * Returns the label unchanged.
     */
    public String a(String label) {
        return label;
    }
    
    final LatencyMultiAxisChartView chart;
}
