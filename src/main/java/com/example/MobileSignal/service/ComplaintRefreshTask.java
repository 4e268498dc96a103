/*
 * Runs on a timer. It reads the pending complaint call ids from the service's database helper,
 * starts one upload task for each id, and then broadcasts a refresh action whose name begins with
 * the configured name. Nothing is started or broadcast when the query returns null or an empty
 * list.
 */
package com.example.MobileSignal.service;

import android.content.Intent;

import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.biz.ComplaintUploadTask;

import java.util.List;
import java.util.TimerTask;

class ComplaintRefreshTask extends TimerTask {

    final SignalService signalService;

    ComplaintRefreshTask(SignalService signalservice) {
        super();
        signalService = signalservice;
    }

    @Override
    public void run() {
        List<ComplaInfoBean> list = signalService.dbHelper.queryCallIdList();
        if (list == null)
            return;
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each pass replaces signalService.statsHelper, so after the loop that field
                // refers only to the task for the last id, although every task is executed.
                signalService.statsHelper = new ComplaintUploadTask(signalService.getApplicationContext(), list.get(i).getCallId(), signalService.configPrefs, signalService.configEditor, signalService.telephonyManager);
                signalService.statsHelper.execute(new String[0]);
            }

            // The prefix is read again on each run, so a changed "name" preference takes effect on
            // the next broadcast; "jiangsu" is used when the key is unset.
            signalService.brandPrefix = signalService.parameterPrefs.getString("name", "jiangsu");
            Intent intent = new Intent((new StringBuilder(String.valueOf(signalService.brandPrefix))).append("android.intent.action.iWantToComplaints.refresh").toString());
            signalService.sendBroadcast(intent);
            return;
        }
    }
}
