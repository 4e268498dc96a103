/*
 * Resends a failed complaint when its row's retry layout is tapped. It reloads the record from
 * ComplaintDao by the callId of the list entry at the captured position, so the data sent is the
 * stored version, not the list's copy. With a network, it hides the retry views, shows "正在提交中" and
 * calls submitComplaint with the current time as subTime; otherwise it only shows a toast.
 */
package com.example.MobileSignal.adapter;

import android.view.View;
import android.widget.Toast;

import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.biz.NetworkUtils;

class ResubmitClickListener implements View.OnClickListener {

    private final int position;

    final ComplaintListAdapter complaintListAdapter;
    private final ComplaintViewHolder holder;

    ResubmitClickListener(ComplaintListAdapter parent, int position, ComplaintViewHolder holder) {
        this.complaintListAdapter = parent;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ComplaInfoBean bean = complaintListAdapter.dbHelper.findByCallId(complaintListAdapter.complaints.get(position).getCallId());

        // 检查网络
        boolean networkAvailable = NetworkUtils.isNetworkAvailable(complaintListAdapter.context);
        if (networkAvailable) {
            holder.submitFailView.setVisibility(View.GONE);
            holder.submitFailLayout.setVisibility(View.GONE);
            holder.submitFailIcon.setVisibility(View.GONE);
            holder.dataQualityView.setText("正在提交中");
            complaintListAdapter.submitComplaint(System.currentTimeMillis(), bean);
        } else {
            Toast.makeText(complaintListAdapter.context, "请检查网络", Toast.LENGTH_SHORT).show();
        }
    }
}
