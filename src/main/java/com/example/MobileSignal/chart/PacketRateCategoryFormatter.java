package com.example.MobileSignal.chart;

/* for the format of category axis labels */
class PacketRateCategoryFormatter implements org.xclcharts.b.e{
    PacketRateCategoryFormatter(LatencyMultiAxisChartView sub) {
        chart = sub;
    }

    /**
     * Returns the label unchanged.
     */
    public String a(String arg0) {
        return arg0;
    }
    
    final LatencyMultiAxisChartView chart;
}
