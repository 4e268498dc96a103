/*
 * Lists the processing steps of one complaint, each CallDetailedBean giving a row with its
 * formatted dealTime and its dealDesc. Rows are recycled through DealProgressViewHolder tags, so
 * each bind rewrites both text views. The list is kept by reference, and setList swaps it without
 * refreshing the view. inflater is created only by the two-argument constructor, so getView needs
 * an adapter built that way.
 */
package com.example.MobileSignal.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.fujian.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class DealProgressAdapter extends BaseAdapter {
    private Context context;
    private List<CallDetailedBean> list;

    /**
     * Leaves context, list and inflater null; getCount then returns 0, and setContext does not
     * create an inflater.
     */
    public DealProgressAdapter() {
        super();
    }

    public DealProgressAdapter(Context context, List<CallDetailedBean> list) {
        super();
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<CallDetailedBean> getList() {
        return list;
    }

    /**
     * Replaces the reference only; the rows change after notifyDataSetChanged.
     */
    public void setList(List<CallDetailedBean> list) {
        this.list = list;
    }

    LayoutInflater inflater;

    @Override
    public int getCount() {
        return list == null || list.size() == 0 ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DealProgressViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.deal_with_progress, null);
            holder = new DealProgressViewHolder();
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.progress_time);
            holder.descView = (TextView) convertView
                    .findViewById(R.id.progress_desc);
            convertView.setTag(holder);
        } else {
            holder = (DealProgressViewHolder) convertView.getTag();
        }

        CallDetailedBean detailedBean = list.get(position);

        // dealTime must be millisecond text, the form saveComplaintDetail in ComplaintListAdapter
        // stores; non-numeric text throws NumberFormatException.
        holder.timeView.setText(formatTime(detailedBean.getDealTime()));

        // A null description is shown as empty text.
        if (detailedBean.getDealDesc() == null) {
            holder.descView.setText("");
        } else {
            holder.descView.setText(detailedBean.getDealDesc());
        }

        return convertView;
    }

    /**
     * Full date and time in the device's default time zone; a new formatter is created on every
     * call.
     */
    public String formatTime(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long millis = Long.valueOf(time);
        return sdf.format(new Date(millis));
    }

}
