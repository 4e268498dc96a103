/*
 * Confirms deletion of the speed records ticked in the list. Each checked position in the
 * adapter's selection map is deleted from the database by its time and dropped from a working
 * copy, and that copy then replaces the fragment's list. Afterwards the selection is reset to
 * all-false for the new size, edit mode is left, the empty-state views and count label are
 * updated, and the dialog closes with a toast.
 */
package com.example.MobileSignal.view;

import android.view.View;
import android.widget.Toast;

import com.example.MobileSignal.adapter.SpeedAdapter;
import com.example.MobileSignal.bean.SpeedBean;
import com.example.MobileSignal.fujian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class ConfirmDeleteListener implements View.OnClickListener {
    final SpeedListFragment owner;

    ConfirmDeleteListener(SpeedListFragment speedListFragment) {
        this.owner = speedListFragment;
    }

    @Override
    public void onClick(View v) {
        // 判断选择的数据中是否选择了数据
        HashMap<Integer, Boolean> delMap = SpeedAdapter
                .getSelectedItems();// 获得下面选择的记录数据
        // Removals go to this copy, so owner.items keeps its old order while the map keys, which
        // are old positions, are looked up in it.
        List<SpeedBean> speedBeanTemp = new ArrayList<SpeedBean>();
        speedBeanTemp.addAll(owner.items);

        Set<Map.Entry<Integer, Boolean>> delEntrySet = delMap.entrySet();// 记录点击的记录集合
        Iterator<Map.Entry<Integer, Boolean>> delinterator = delEntrySet.iterator();// 遍历点击的记录集合
        while (delinterator.hasNext()) {
            Map.Entry<Integer, Boolean> entry = delinterator.next();
            boolean checked = entry.getValue();
            int id = entry.getKey();
            if (checked) {
                System.out.println("=speedBeanTemp==Id=:"
                        + id);
                System.out.println("=speedBeanTemp==Id=:"
                        + owner.items.get(id).getTime());
                owner.speedDatabase.deleteSpeedByTime(owner.items.get(id).getTime());
                speedBeanTemp.remove(owner.items.get(id));
            }
        }

        owner.items.clear();
        owner.items.addAll(speedBeanTemp);

        // A fresh map is sized to the shortened list because positions have shifted: deleting
        // position 1 of three records leaves two, keyed 0 and 1, both false.
        owner.checkedHashMap = new HashMap<Integer, Boolean>();
        for (int i = 0; i < owner.items.size(); i++) {
            owner.checkedHashMap.put(i, false);
        }
        SpeedAdapter.setSelectedItems(owner.checkedHashMap);
        owner.adapter.notifyDataSetChanged();
        owner.llDelete.setVisibility(View.GONE);
        // Edit mode 0 goes with the hidden delete bar above and the label reset below.
        SpeedAdapter.setEditMode(0);
        //设置测速记录大于0条时将“暂无测速数据”显示隐藏
        if (owner.items.size() > 0) {
            owner.rlBgImg.setVisibility(View.GONE);
            owner.llData.setVisibility(View.VISIBLE);

        } else {
            owner.rlBgImg.setVisibility(View.VISIBLE);
            owner.llData.setVisibility(View.GONE);
        }
        owner.tvNumber.setText(owner.items.size() + "条");
        owner.tvEdit.setText("编辑");//默认显示编辑
        owner.dialogDelete.dismiss();
        Toast.makeText(owner.getActivity(), R.string.delete_prompt_ok,
                Toast.LENGTH_SHORT).show();
    }
}
