/*
 * Updates the operating state of a batch of complaint records after an upload attempt. A success
 * response sets state "2" for every id in the list, and an error sets state "0". Both outcomes
 * also print the response or the error to standard output.
 */
package com.example.MobileSignal.service;

import com.example.MobileSignal.http.HttpCallback;

import java.util.List;

class ComplaintSendCallback extends HttpCallback {

    final SignalService signalService;
    private final List complaintIds;

    ComplaintSendCallback(SignalService service, List complaintIdList) {
        super();
        signalService = service;
        complaintIds = complaintIdList;
    }

    @Override
    public void onSuccess(String response) {
        System.out.println((new StringBuilder("=strstrstrstr==response==:")).append(response).toString());
        signalService.dbHelper.updateOperatStateForList(complaintIds, "2");
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        System.out.println((new StringBuilder("=strstrstrstr==error==:")).append(throwable).toString());
        signalService.dbHelper.updateOperatStateForList(complaintIds, "0");
    }
}
