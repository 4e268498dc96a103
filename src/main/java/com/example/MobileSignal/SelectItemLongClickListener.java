/*
 * A long press on a TrafficFragment row starts selection: the pressed row's checkbox is toggled
 * and recorded, edit mode becomes 1, and the delete bar, bottom text and Done labels are shown.
 */
package com.example.MobileSignal;

import android.view.View;
import android.widget.AdapterView;

import com.example.MobileSignal.adapter.CallItemViewHolder;
import com.example.MobileSignal.adapter.TrafficInfoAdapter;
import com.example.MobileSignal.view.MonitorActivity;

class SelectItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final TrafficFragment fragment;

    SelectItemLongClickListener(TrafficFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Acts only while the delete bar is hidden, so a long press during selection changes
        // nothing; returning true marks the long press as handled in both cases.
        if (fragment.deleteLayout.getVisibility() == View.GONE) {
            CallItemViewHolder holder = (CallItemViewHolder) view.getTag();
            holder.checkBox.toggle();
            // The state is stored under position minus one, so list position 3 is saved as key 2;
            // DeleteConfirmClickListener2 reads these keys as trafficList indexes.
            TrafficInfoAdapter.getCheckedStates().put(position - 1, holder.checkBox.isChecked());
            TrafficInfoAdapter.setEditMode(1);
            fragment.adapter.notifyDataSetChanged();
            fragment.deleteLayout.setVisibility(View.VISIBLE);
            fragment.bottomText.setVisibility(View.VISIBLE);
            TrafficFragment.editText.setText("完成");
            MonitorActivity.editButton.setText("完成");
        }
        return true;
    }

}
