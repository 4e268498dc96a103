/*
 * Handles a tap on a speed row: outside edit mode it opens the detail screen, and inside edit mode
 * it toggles the row's selection.
 */
package com.example.MobileSignal.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.example.MobileSignal.adapter.SpeedAdapter;
import com.example.MobileSignal.adapter.SpeedViewHolder;

class SpeedItemClickListener implements AdapterView.OnItemClickListener {
    final SpeedListFragment owner;

    SpeedItemClickListener(SpeedListFragment speedListFragment) {
        this.owner = speedListFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The delete bar's visibility marks edit mode. While the bar is hidden, the tapped record
        // is passed serialized under "speedBeanInfo".
        if (owner.llDelete.getVisibility() == View.GONE) {
            Intent intent = new Intent(owner.getActivity(), SpeedDetailedActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("speedBeanInfo", owner.items.get(position));
            intent.putExtras(bundle);
            owner.startActivity(intent);
        } else {
            SpeedViewHolder holder = (SpeedViewHolder) view.getTag();
            holder.checkBox.toggle();
            // Stores the new checkbox state under the row position, the same keys the delete
            // confirmation reads.
            SpeedAdapter.getSelectedItems().put(position, holder.checkBox.isChecked());
        }
    }
}
