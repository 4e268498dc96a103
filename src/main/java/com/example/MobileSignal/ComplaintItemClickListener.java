package com.example.MobileSignal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.MobileSignal.biz.ShortIntervalGate;
import com.example.MobileSignal.view.DetailedInfoComplainActivity;

/**
 * Listener that processes the click event of each item in the list view.
 */
class ComplaintItemClickListener implements AdapterView.OnItemClickListener {
    final ComplaintsNewActivity activity;

    ComplaintItemClickListener(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps arriving within the gate's short interval are dropped, so the detail screen opens
        // once.
        if (ShortIntervalGate.isRepeatedCall()) {
            return;
        }
        try {
            // This 100 ms pause runs on the UI thread. An interrupt is only logged and the click
            // still proceeds.
            Thread.sleep(100L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Position 0 is the list header; the footer row is skipped while it is shown
        if (position != 0 && ((this.activity.footerView.getVisibility() != 0 || this.activity.listView.getLastVisiblePosition() != position) && position <= this.activity.complaints.size())) {
            Intent intent = new Intent(this.activity, DetailedInfoComplainActivity.class);
            intent.putExtra("temp", "1");
            Bundle bundle = new Bundle();
            // position - 1 removes the header offset, so position 1 maps to complaints.get(0). The
            // size check above keeps this index in range.
            bundle.putSerializable("comInfo", this.activity.complaints.get(position - 1));
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
    }
}
