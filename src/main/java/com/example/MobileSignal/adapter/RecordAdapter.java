/*
 * Binds record entries to list rows showing a duration, a complaint count and the record's date.
 * Rows are shaded in two alternating colors, and a RecordItemHolder in the view tag allows reuse.
 * The duration is milliseconds formatted by formatDurationText, so a value under a minute shows as
 * empty text. The select mode and check map are static and shared by every RecordAdapter, and each
 * constructor call resets the map. The helpers match RankAdapter's, except that formatElapsed
 * computes hours unpadded and reads minutes in UTC past one hour.
 */
package com.example.MobileSignal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.MobileSignal.bean.RecordBean;
import com.example.MobileSignal.fujian.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class RecordAdapter extends BaseAdapter {
    private static HashMap<Integer, Boolean> checkedMap;
    private static int selectMode;
    Context context;
    LayoutInflater inflater;
    /**
     * Set to index + 1 by getView only to choose the row color.
     */
    int position = 0;
    List<RecordBean> records;

    public RecordAdapter(Context context, List<RecordBean> records) {
        this.context = context;
        this.records = records;
        this.inflater = LayoutInflater.from(context);
        checkedMap = new HashMap<Integer, Boolean>();
        this.position = 0;
    }

    @Override
    public int getCount() {
        int count;
        if (this.records != null && this.records.size() != 0) {
            count = this.records.size();
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public Object getItem(int index) {
        return this.records != null ? this.records.get(index) : null;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        RecordItemHolder holder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.rank_continuous_item, null);
            holder = new RecordItemHolder();
            holder.durationText = (TextView) view.findViewById(R.id.tv_time_length);
            holder.numText = (TextView) view.findViewById(R.id.tv_num);
            holder.timeText = (TextView) view.findViewById(R.id.tv_time);
            holder.layout = (LinearLayout) view.findViewById(R.id.ll_bg);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox_item);
            view.setTag(holder);
        } else {
            holder = (RecordItemHolder) view.getTag();
        }

        // alternate row background colors
        this.position = index + 1;
        // Index 0 maps to the odd position 1 and the color #E2EAFA; index 1 maps to #E6E7E9.
        if (this.position % 2 == 0) {
            holder.layout.setBackgroundColor(Color.parseColor("#E6E7E9"));
        } else {
            holder.layout.setBackgroundColor(Color.parseColor("#E2EAFA"));
        }

        RecordBean record = this.records.get(index);
        // getTimeLength must be a decimal millisecond count; for example, 5400000 displays as
        // 1h30m.
        long timeLength = Long.parseLong(record.getTimeLength());
        holder.durationText.setText(this.formatDurationText(timeLength));
        holder.numText.setText(record.getComplainNum());
        // getTime is an epoch-millisecond string shown as a full date in the default time zone.
        holder.timeText.setText(this.formatFullDate(record.getTime()));
        if (selectMode == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Only an existing entry updates the checkbox. With no entry or an empty map, the box
        // keeps the checked state the reused view already had.
        if (getCheckedMap().size() > 0) {
            if (getCheckedMap().get(index) != null) {
                holder.checkBox.setChecked((Boolean) getCheckedMap().get(index));
            }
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

    @SuppressLint({"SimpleDateFormat"})
    public String formatFullDate(String value) {
        // Parses epoch milliseconds; null or non-numeric text throws NumberFormatException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        long millis = Long.valueOf(value);
        Date date = new Date(millis);
        return format.format(date);
    }

    @SuppressLint({"SimpleDateFormat"})
    public String formatMonthDay(String value) {
        SimpleDateFormat format = new SimpleDateFormat("MM:dd");
        long millis = Long.valueOf(value);
        Date date = new Date(millis);
        return format.format(date);
    }

    @SuppressLint({"SimpleDateFormat"})
    public String formatTime(String value) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        long millis = Long.valueOf(value);
        Date date = new Date(millis);
        return format.format(date);
    }

    @SuppressLint({"SimpleDateFormat"})
    public String formatElapsed(long millis) {
        System.out.println("=timetimetimetime==:" + millis);
        String result;
        // Below one hour the minute field is read in the default time zone, unlike the UTC read
        // used for longer durations.
        if (millis < 3600000L) {
            SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
            result = minuteFormat.format(new Date(millis));
            result = result + "m";
        } else {
            // Hours are the unpadded whole-hour count, so for 1 to 9 there is no zero to strip.
            // For example, 5400000 ms gives 1h30m and 36000000 ms gives 10h.
            String hours = String.valueOf(millis / 3600000L);
            SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
            minuteFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            String minutes = minuteFormat.format(new Date(millis));
            if ("00".equals(minutes)) {
                int hourValue = Integer.parseInt(hours);
                if (hourValue < 10) {
                    hours = hours.replace("0", "");
                    result = hours + "h";
                } else {
                    result = hours + "h";
                }
            } else {
                int hourValue = Integer.parseInt(hours);
                if (hourValue < 10) {
                    hours = hours.replace("0", "");
                    result = hours + "h" + minutes + "m";
                } else {
                    result = hours + "h" + minutes + "m";
                }
            }
        }

        return result;
    }

    public String formatMinutes(long millis) {
        new DecimalFormat("0");
        long minutes;
        String result;
        // Truncates below an hour, so 119999 ms gives 1m; an hour or more returns null.
        if (millis < 3600000L) {
            minutes = millis / 60000L;
            result = minutes + "m";
        } else {
            minutes = millis / 60000L;
            result = null;
        }

        return result;
    }

    public String formatDurationText(long millis) {
        // Total hours are written when days or hours are positive, and minutes follow when
        // nonzero. Seconds are dropped and under a minute gives the empty string; for example,
        // 90060000 ms gives 25h1m.
        long days = millis / 86400000L;
        long hours = millis % 86400000L / 3600000L;
        long minutes = millis % 3600000L / 60000L;
        String result = "";
        if (hours > 0L) {
            result = days * 24L + hours + "h";
        } else if (days > 0L) {
            result = days * 24L + hours + "h";
        }

        if (minutes > 0L) {
            result = result + minutes + "m";
        }

        return result;
    }
}
