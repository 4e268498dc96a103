/*
 * Shows saved speed test records from the database in a list, with an edit mode for selecting and
 * deleting them. onCreateView wires the views, loads the records, attaches row listeners and
 * registers a broadcast receiver whose action is prefixed by the "name" preference. Both onResume
 * and that receiver reload the list. Selection lives in checkedHashMap, keyed by list position and
 * handed to SpeedAdapter's static selection. The delete bar's visibility and the edit label ("编辑"
 * or "完成") mark edit mode, and deletion goes through a reused confirmation dialog whose confirm
 * handler does the removal.
 */
package com.example.MobileSignal.view;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.MobileSignal.adapter.SpeedAdapter;
import com.example.MobileSignal.bean.SpeedBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SpeedListFragment extends Fragment implements View.OnClickListener {

    View rootView;
    TextView tvNumber;
    LinearLayout llEdit;
    TextView tvEdit;
    ListView listView;
    LinearLayout llDelete;
    Button tvSelect;
    Button tvReverseSelect;
    Button tvDelete;
    Button tvCancle;
    SpeedAdapter adapter;
    /**
     * Maps position to checked state. After each load or reset it holds one false entry per
     * record, so three records give keys 0, 1 and 2, all false.
     */
    HashMap<Integer, Boolean> checkedHashMap;
    ComplaintDao speedDatabase;
    LinearLayout llData;
    RelativeLayout rlBgImg;
    /**
     * The list the adapter displays; it is cleared and refilled in place, so the adapter keeps the
     * same object.
     */
    List<SpeedBean> items;
    /**
     * The last raw query result, used only to refill items.
     */
    List<SpeedBean> itemsTemp;
    /**
     * Created on the first delete request and reused afterwards; its content view is replaced each
     * time it is shown.
     */
    Dialog dialogDelete;
    //进程间的通讯
    private BroadcastReceiver speedinfoReceiver = new SpeedInfoReceiver(this);
    SharedPreferences parameter;
    SharedPreferences.Editor parameterEditor;
    /**
     * Prefix for the broadcast action, read from the "name" preference with "jiangsu" as the
     * default; it must be set before the receiver is registered.
     */
    String action;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The order below matters: initViews creates items, checkedHashMap and the adapter that
        // loadData fills, and action is read before registerSpeedInfoReceiver builds its filter.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.speed_list_mian, null);
        speedDatabase = new ComplaintDao(getActivity());

        parameter = getActivity().getSharedPreferences("parameter", Context.MODE_PRIVATE);//获取偏好设置值
        parameterEditor = parameter.edit();//编辑器
        action = parameter.getString("name", "jiangsu");

        //初始化控件
        initViews();

        //刷新数据
        loadData();

        //绑定监听事件
        bindListeners();

        //注册通信
        registerSpeedInfoReceiver();

        return rootView;
    }

    /**
     * View初始化
     */
    public void initViews() {
        tvNumber = (TextView) rootView.findViewById(R.id.tv_test_number);
        llEdit = (LinearLayout) rootView.findViewById(R.id.ll_edit);
        llEdit.setOnClickListener(this);
        tvEdit = (TextView) rootView.findViewById(R.id.tv_edit);
        listView = (ListView) rootView.findViewById(R.id.refresh_listview);
        llDelete = (LinearLayout) rootView.findViewById(R.id.ll_delete);
        tvSelect = (Button) rootView.findViewById(R.id.tv_select);
        tvReverseSelect = (Button) rootView.findViewById(R.id.tv_reverse_select);
        tvDelete = (Button) rootView.findViewById(R.id.tv_delete);
        tvCancle = (Button) rootView.findViewById(R.id.tv_cancle);
        tvSelect.setOnClickListener(this);
        tvReverseSelect.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancle.setOnClickListener(this);
        llData = (LinearLayout) rootView.findViewById(R.id.ll_data);
        rlBgImg = (RelativeLayout) rootView.findViewById(R.id.rl_bg_img);

        // The adapter is bound to this exact list instance, so later reloads change items in place
        // rather than replacing it.
        items = new ArrayList<SpeedBean>();
        adapter = new SpeedAdapter(getActivity(), items);
        listView.setAdapter(adapter);

        // Stays empty until loadData fills it with one entry per record.
        checkedHashMap = new HashMap<Integer, Boolean>();
    }

    /**
     * 加载数据库数据
     */
    public void loadData() {
        // Clears both the list and the selection first, so positions restart from 0 and no stale
        // checked keys survive a reload.
        items.clear();
        checkedHashMap.clear();
        itemsTemp = speedDatabase.queryAllSpeeds();
        items.addAll(itemsTemp);
        for (int i = 0; i < items.size(); i++) {
            checkedHashMap.put(i, false);
        }
        // Hands the all-false map to the adapter, so any reload also drops the current selection.
        SpeedAdapter.setSelectedItems(checkedHashMap);
        adapter.notifyDataSetChanged();
        //设置测速记录大于0条时将“暂无测速数据”显示隐藏
        if (items.size() > 0) {
            rlBgImg.setVisibility(View.GONE);
            llData.setVisibility(View.VISIBLE);
        } else {
            rlBgImg.setVisibility(View.VISIBLE);
            llData.setVisibility(View.GONE);
        }
        // Count label; five records give "5条".
        tvNumber.setText(items.size() + "条");
    }

    //注册通信
    public void registerSpeedInfoReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(action + "android.intent.action.MobileSignal.speedinfo");
        // Registered on the hosting activity; onDestroyView unregisters it, pairing with each
        // onCreateView.
        getActivity().registerReceiver(speedinfoReceiver, intentFilter);
    }

    /**
     * 绑定监听事件
     */
    public void bindListeners() {
        listView.setOnItemClickListener(new SpeedItemClickListener(this));
        listView.setOnItemLongClickListener(new SpeedItemLongClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so records saved elsewhere appear and any
        // selection is cleared.
        loadData();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in onCreateView before the view goes away.
        getActivity().unregisterReceiver(speedinfoReceiver);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_edit://编辑
                // With no records, the only allowed action is leaving edit mode; otherwise a toast
                // says there is nothing to edit.
                if (items.size() == 0) {
                    if (tvEdit.getText().equals("完成")) {
                        llDelete.setVisibility(View.GONE);
                        tvEdit.setText("编辑");
                        SpeedAdapter.setSelectedItems(checkedHashMap);
                        SpeedAdapter.setEditMode(0);
                        adapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(getActivity(), "暂无可编辑数据", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (tvEdit.getText().equals("编辑")) {
                        // Edit mode is entered only while the list itself is visible.
                        if (listView.getVisibility() == View.VISIBLE) {
                            SpeedAdapter.setEditMode(1);
                            adapter.notifyDataSetChanged();
                            llDelete.setVisibility(View.VISIBLE);
                            tvEdit.setText("完成");

                        } else {
                            Toast.makeText(getActivity(), "暂无可编辑数据", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        //退出编辑并清空选择
                        for (int i = 0; i < items.size(); i++) {
                            checkedHashMap.put(i, false);
                        }
                        SpeedAdapter.setSelectedItems(checkedHashMap);
                        SpeedAdapter.setEditMode(0);
                        adapter.notifyDataSetChanged();
                        llDelete.setVisibility(View.GONE);
                        tvEdit.setText("编辑");
                    }
                }
                break;

            case R.id.tv_select://全选
                // Select-all marks every current position true, and the adapter then redraws the
                // checkboxes.
                for (int i = 0; i < items.size(); i++) {
                    checkedHashMap.put(i, true);
                }
                SpeedAdapter.setSelectedItems(checkedHashMap);
                adapter.notifyDataSetChanged();

                break;

            case R.id.tv_reverse_select://全部取消选中
                for (int i = 0; i < items.size(); i++) {
                    checkedHashMap.put(i, false);
                }
                SpeedAdapter.setSelectedItems(checkedHashMap);
                adapter.notifyDataSetChanged();

                break;

            case R.id.tv_delete://删除
                HashMap<Integer, Boolean> delMap = SpeedAdapter.getSelectedItems();//获得下面选择的记录数据
                List<SpeedBean> speedBeanTemp = new ArrayList<SpeedBean>();
                speedBeanTemp.addAll(items);
                //判断选择的数据中是否选择了数据

                Set<Map.Entry<Integer, Boolean>> delEntrySet = delMap.entrySet();//记录点击的记录集合
                Iterator<Map.Entry<Integer, Boolean>> delinterator = delEntrySet.iterator();//遍历点击的记录集合
                // The scan stops at the first true value it meets. A map of {0:false, 1:true}
                // opens the dialog, while an all-false or empty map shows the toast.
                boolean anySelected = false;
                while (delinterator.hasNext() && !anySelected) {
                    Map.Entry<Integer, Boolean> entry = delinterator.next();
                    anySelected = entry.getValue();
                    int id = entry.getKey();
                }
                if (anySelected) {
                    showDeleteDialog();
                } else {
                    Toast.makeText(getActivity(), "请选择要删除的选项", Toast.LENGTH_SHORT)
                            .show();
                }
                break;

            case R.id.tv_cancle://取消
                // Cancel performs the same reset as leaving edit mode through the edit button.
                for (int i = 0; i < items.size(); i++) {
                    checkedHashMap.put(i, false);
                }
                SpeedAdapter.setSelectedItems(checkedHashMap);
                SpeedAdapter.setEditMode(0);
                adapter.notifyDataSetChanged();
                llDelete.setVisibility(View.GONE);
                tvEdit.setText("编辑");
                break;
        }
    }


    //弹出删除对话框
    public void showDeleteDialog() {
        // Builds a fresh content view on each call, with a confirm handler that performs the
        // deletion and a cancel handler that only dismisses.
        View dialogView = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_clear_complaints_info, null);
        TextView deleteMsgTitle = (TextView) dialogView
                .findViewById(R.id.exit_complaints_dialog_title);
        TextView deleteMsgConent = (TextView) dialogView
                .findViewById(R.id.exit_complaints_dialog_content);
        deleteMsgTitle.setText(R.string.delete_prompt);
        deleteMsgConent.setText("确定删除所选测速记录吗？");

        Button btnConfirm = (Button) dialogView
                .findViewById(R.id.exit_complaints_dialog_sure);
        btnConfirm.setText(R.string.delete_btn);
        btnConfirm.setOnClickListener(new ConfirmDeleteListener(this));
        Button btnCancel = (Button) dialogView
                .findViewById(R.id.exit_complaints_dialog_cancle);
        btnCancel.setOnClickListener(new DeleteCancelListener(this));
        // The dialog object is kept in dialogDelete, which both dialog listeners also dismiss.
        if (dialogDelete == null) {
            dialogDelete = new Dialog(getActivity(), R.style.Dialog);
        }
        // 设置点击外部取消
        dialogDelete.setCanceledOnTouchOutside(true);
        // The back key on this dialog also closes it, in addition to outside touches.
        dialogDelete.setOnKeyListener(new DeleteDialogKeyListener(this));
        // A dialog that is already showing keeps its current content, so repeated taps neither
        // stack nor replace it.
        if (!dialogDelete.isShowing()) {
            dialogDelete.setContentView(dialogView);
            dialogDelete.show();
        }
    }
}
