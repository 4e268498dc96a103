/*
 * Handles the server reply for one complaint upload, identified by callId. On a non-null response
 * with a non-empty callId, it loads the stored complaint and sets its status fields. It then saves
 * call details for its submit time, sets its flag, deletes its radio rows, blanks the cached
 * signal keys in the config preferences and records the complaint through two calls on the traffic
 * service. Errors go only to the base callback.
 */
package com.example.MobileSignal.service;

import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.http.HttpCallback;

class ComplaintResultCallback extends HttpCallback {

    final TrafficService trafficService;
    private final String callId;

    ComplaintResultCallback(TrafficService trafficservice, String callId) {
        super();
        trafficService = trafficservice;
        this.callId = callId;
    }

    @Override
    public void onSuccess(String response) {
        super.onSuccess(response);
        if (response != null && callId != null && !"".equals(callId)) {
            // The status fields are changed on the record loaded by callId and written back by
            // updateComplaint before the flag changes and the radio rows are removed.
            ComplaInfoBean complaintInfo = trafficService.database.findByCallId(callId);
            complaintInfo.setProStatus("0");
            complaintInfo.setDealState("1");
            complaintInfo.setComplaintStatus("2");
            trafficService.database.updateComplaint(complaintInfo);
            trafficService.saveCallDetail(complaintInfo.getSubTime());
            trafficService.database.updateComplaintFlag(callId, "1");
            trafficService.database.deleteComplaintRadiosByCallId(callId);
            // These six blanks clear the readings and call id held for the last complaint. The
            // commit stores them together before the two record calls below run.
            trafficService.configEditor.putString("WCDMARscp", "");
            trafficService.configEditor.putString("WCDMAEcio", "");
            trafficService.configEditor.putString("GSMRxlev", "");
            trafficService.configEditor.putString("callId", "");
            trafficService.configEditor.putString("LTERsrp", "");
            trafficService.configEditor.putString("LTESinr", "");
            trafficService.configEditor.commit();
            trafficService.recordItemComplaint("1");
            trafficService.recordComplaint("1");
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }
}
