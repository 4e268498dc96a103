/*
 * Handles the server reply to submitting one complaint, working through the ComplaintListAdapter
 * that created it. On a non-null success message it reloads the complaint by call id from the
 * owner's database helper and sets its process, deal and complaint status fields. It then writes
 * the complaint back, saves its detail under its submit time, sets its flag to "1" and deletes the
 * radio rows stored for the call. A handled success and any error both end with the same refresh
 * broadcast; a null success message sends nothing.
 */
package com.example.MobileSignal.adapter;

import android.content.Intent;

import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.http.HttpCallback;

class ComplaintSubmitCallback extends HttpCallback {
    /**
     * Only its call id is read; the stored copy is reloaded so the status update starts from the
     * database's current values.
     */
    private final ComplaInfoBean complaint;
    final ComplaintListAdapter owner;

    ComplaintSubmitCallback(ComplaintListAdapter adapter, ComplaInfoBean complaint) {
        this.owner = adapter;
        this.complaint = complaint;
    }

    @Override
    public void onSuccess(String message) {
        super.onSuccess(message);
        if (message != null) {
            // findByCallId must return a record here, because its result is used without a null
            // check.
            ComplaInfoBean complaint = this.owner.dbHelper.findByCallId(this.complaint.getCallId());
            complaint.setProStatus("0");
            complaint.setDealState("1");
            complaint.setComplaintStatus("2");
            this.owner.dbHelper.updateComplaint(complaint);
            this.owner.saveComplaintDetail(complaint.getSubTime());
            this.owner.dbHelper.updateComplaintFlag(complaint.getCallId(), "1");
            this.owner.dbHelper.deleteComplaintRadiosByCallId(complaint.getCallId());
            // The action is the owner's province name followed by the fixed action text;
            // String.valueOf turns a null province name into the prefix "null".
            Intent intent = new Intent(new StringBuilder(String.valueOf(this.owner.provinceName)).append("android.intent.action.iWantToComplaints.refresh").toString());
            this.owner.context.sendBroadcast(intent);
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        Intent intent = new Intent(new StringBuilder(String.valueOf(this.owner.provinceName)).append("android.intent.action.iWantToComplaints.refresh").toString());
        this.owner.context.sendBroadcast(intent);
    }
}
