package com.example.MobileSignal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.MobileSignal.adapter.CallItemViewHolder;
import com.example.MobileSignal.adapter.TrafficInfoAdapter;
import com.example.MobileSignal.biz.ShortIntervalGate;
import com.example.MobileSignal.view.DetailedInfoCallActivity;

class TrafficItemClickListener implements AdapterView.OnItemClickListener {
    final TrafficFragment owner;

    TrafficItemClickListener(TrafficFragment owner) {
        this.owner = owner;
    }

    // position 0 is the list header, so data items are offset by one
    @Override
    public void onItemClick(AdapterView<?> itemAdapter, View itemView, int itemPosition, long itemId) {
        // Clicks that ShortIntervalGate flags as repeated are dropped.
        if (!ShortIntervalGate.isRepeatedCall()) {
            // deleteLayout GONE means normal mode, where a row opens its detail. Otherwise the
            // tap toggles that row's checkbox.
            if (owner.deleteLayout.getVisibility() == View.GONE) {
                if (itemPosition != 0) {
                    Intent intent = new Intent(owner.getActivity(), DetailedInfoCallActivity.class);
                    intent.putExtra("temp", "2");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("comInfo", owner.trafficList.get(itemPosition - 1));
                    intent.putExtras(bundle);
                    owner.startActivity(intent);
                }
            } else if (itemPosition != 0) {
                CallItemViewHolder viewHolder = (CallItemViewHolder) itemView.getTag();
                viewHolder.checkBox.toggle();
                // The shared checked-state map is keyed by trafficList index, so the header offset
                // applies here too.
                TrafficInfoAdapter.getCheckedStates().put(itemPosition - 1, viewHolder.checkBox.isChecked());
            }
        }
    }
}
