/*
 * Binds push messages to list rows, reusing views through a PushItemHolder kept in the view tag.
 * Each row shows the title, the push time to the minute, a read or unread marker, and a checkbox
 * governed by a select mode and a per-position check map. Those two are static, so every
 * PushAdapter shares them, apart from the other adapters' copies. Each new instance resets the map
 * to empty.
 */
package com.example.MobileSignal.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.MobileSignal.bean.PushBean;
import com.example.MobileSignal.fujian.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PushAdapter extends BaseAdapter {
    /**
     * Shared checked state by position; getView calls size() on it, so it must be non-null.
     */
    private static HashMap<Integer, Boolean> checkedMap;
    private static int selectMode;
    Context context;
    List<PushBean> pushes;
    LayoutInflater inflater;

    public PushAdapter(Context ctx, List<PushBean> pushList) {
        this.context = ctx;
        this.pushes = pushList;
        this.inflater = LayoutInflater.from(ctx);
        checkedMap = new HashMap<Integer, Boolean>();
    }

    @Override
    public int getCount() {
        int count;
        if (this.pushes != null && this.pushes.size() != 0) {
            count = this.pushes.size();
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public Object getItem(int i) {
        return this.pushes != null ? this.pushes.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        PushItemHolder holder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.push_list_item_main, null);
            holder = new PushItemHolder();
            holder.titleText = (TextView) view.findViewById(R.id.tv_push_title);
            holder.timeText = (TextView) view.findViewById(R.id.tv_push_time);
            holder.contentText = (TextView) view.findViewById(R.id.tv_push_data);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            view.setTag(holder);
        } else {
            holder = (PushItemHolder) view.getTag();
        }

        PushBean push = this.pushes.get(position);
        // contentText receives the formatted push time, and timeText receives the read state.
        holder.titleText.setText(push.getPushTitile());
        holder.contentText.setText(this.formatDateTime(push.getPushTime()));
        // State "1" shows 未读 in red and "2" shows 已读 in green; any other state leaves the text and
        // color the reused view already had.
        if ("1".equals(push.getPushState())) {
            holder.timeText.setTextColor(Color.RED);
            holder.timeText.setText("未读");
        } else if ("2".equals(push.getPushState())) {
            holder.timeText.setTextColor(Color.parseColor("#009900"));
            holder.timeText.setText("已读");
        }

        if (selectMode == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // A missing entry or an empty map leaves the box unchecked, so a reused view never keeps
        // another row's check.
        if (getCheckedMap().size() > 0 && getCheckedMap().get(position) != null) {
            holder.checkBox.setChecked((Boolean) getCheckedMap().get(position));
        } else {
            holder.checkBox.setChecked(false);
        }

        return view;
    }

    public static HashMap<Integer, Boolean> getCheckedMap() {
        return checkedMap;
    }

    public static void setCheckedMap(HashMap<Integer, Boolean> map) {
        checkedMap = map;
    }

    public static int getSelectMode() {
        return selectMode;
    }

    public static void setSelectMode(int mode) {
        selectMode = mode;
    }

    /**
     * Parses epoch milliseconds and keeps only hour and minute in the default time zone;
     * non-numeric input throws NumberFormatException.
     */
    public String formatTime(String value) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        long millis = Long.valueOf(value);
        Date date = new Date(millis);
        return format.format(date);
    }

    public String formatDateTime(String value) {
        // Same parsing as formatTime, with year, month and day placed before the hour and minute.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long millis = Long.valueOf(value);
        Date date = new Date(millis);
        return format.format(date);
    }
}
