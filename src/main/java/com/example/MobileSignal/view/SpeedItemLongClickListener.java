/*
 * Long-pressing a row outside edit mode ticks that row and switches the list into edit mode,
 * showing the delete bar and relabelling the edit button.
 */
package com.example.MobileSignal.view;

import android.view.View;
import android.widget.AdapterView;

import com.example.MobileSignal.adapter.SpeedAdapter;
import com.example.MobileSignal.adapter.SpeedViewHolder;

class SpeedItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SpeedListFragment owner;

    SpeedItemLongClickListener(SpeedListFragment speedListFragment) {
        this.owner = speedListFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (owner.llDelete.getVisibility() != View.GONE) {
            // When already editing, the press is consumed and nothing changes; returning true also
            // keeps the ordinary item click from firing.
            return true;
        }
        SpeedViewHolder holder = (SpeedViewHolder) view.getTag();
        holder.checkBox.toggle();
        SpeedAdapter.getSelectedItems().put(position, holder.checkBox.isChecked());
        SpeedAdapter.setEditMode(1);
        owner.adapter.notifyDataSetChanged();
        owner.llDelete.setVisibility(View.VISIBLE);
        owner.tvEdit.setText("完成");
        return true;
    }
}
