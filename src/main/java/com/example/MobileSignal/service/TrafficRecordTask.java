/*
 * Periodically matches unprocessed complaint radio rows with curve chart rows that have no call id
 * yet. When there is more than one radio row and at least one chart row, both sets are updated
 * with the collect time of the first chart row, and a call analysis is recorded for that time.
 * Otherwise, rows with call id "0" are deleted from both tables.
 */
package com.example.MobileSignal.service;

import java.util.TimerTask;

class TrafficRecordTask extends TimerTask {

    final TrafficService trafficService;

    TrafficRecordTask(TrafficService trafficservice) {
        super();
        trafficService = trafficservice;
    }

    @Override
    public void run() {
        // tempText holds the start time of this run in milliseconds, as a string.
        trafficService.tempText = (new StringBuilder(String.valueOf(System.currentTimeMillis()))).toString();
        trafficService.idleRadioList = trafficService.database.getUnprocessedComplaintRadios();
        trafficService.curveChartList = trafficService.database.queryUnassignedCurveCharts();
        if (trafficService.idleRadioList == null)
            return;
        // A single radio row counts the same as none because the size must exceed 1, e.g. one row
        // leads to the delete branch.
        if (trafficService.idleRadioList.size() > 1) {
            if (trafficService.curveChartList.size() > 0) {
                trafficService.database.updateComplaintCallIds(trafficService.idleRadioList, trafficService.curveChartList.get(0).getCollectTime());
                trafficService.database.updateCurveChartCallIds(trafficService.curveChartList, trafficService.curveChartList.get(0).getCollectTime());
                trafficService.recordCallAnalysis(trafficService.idleRadioList, trafficService.curveChartList.get(0).getCollectTime());
            } else {
                trafficService.database.deleteComplaintRadiosByCallId("0");
                trafficService.database.deleteCurveChartsByCallId("0");
            }
        } else {
            trafficService.database.deleteComplaintRadiosByCallId("0");
            trafficService.database.deleteCurveChartsByCallId("0");
        }
    }
}
