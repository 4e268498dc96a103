/*
 * Binds ranking entries to list rows through a reused RankItemHolder. Rows are shaded in two
 * alternating colors, and the column the ranking is based on is colored: duration when rankType is
 * "1", count otherwise. The ranking time is milliseconds shown through formatDurationText, and
 * values under one minute show "0". The select mode and check map are static and shared by every
 * RankAdapter, and each constructor call resets the map. The other helpers turn epoch-millisecond
 * strings or millisecond counts into date and duration text.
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

import com.example.MobileSignal.bean.RankListBean;
import com.example.MobileSignal.fujian.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class RankAdapter extends BaseAdapter {
    private static HashMap<Integer, Boolean> checkedMap;
    private static int selectMode;
    Context context;
    LayoutInflater inflater;
    /**
     * Holds index + 1 from the latest getView call and is used only for the row parity there.
     */
    int position = 0;
    List<RankListBean> ranks;
    /**
     * Fixed per adapter: "1" picks the duration column for highlighting, anything else the count
     * column.
     */
    String rankType;

    public RankAdapter(Context context, List<RankListBean> ranks, String rankType) {
        this.context = context;
        this.ranks = ranks;
        this.inflater = LayoutInflater.from(context);
        this.rankType = rankType;
        checkedMap = new HashMap<Integer, Boolean>();
        this.position = 0;
    }

    @Override
    public int getCount() {
        int count;
        if (this.ranks != null && this.ranks.size() != 0) {
            count = this.ranks.size();
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public Object getItem(int index) {
        return this.ranks != null ? this.ranks.get(index) : null;
    }

    @Override
    public long getItemId(int index) {
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        RankItemHolder holder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.rank_list_item, null);
            holder = new RankItemHolder();
            holder.rankText = (TextView) view.findViewById(R.id.tv_ci);
            holder.durationText = (TextView) view.findViewById(R.id.tv_timeLengt);
            holder.numText = (TextView) view.findViewById(R.id.tv_num);
            holder.layout = (LinearLayout) view.findViewById(R.id.ll_bg);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox_item);
            view.setTag(holder);
        } else {
            holder = (RankItemHolder) view.getTag();
        }

        // alternate row background colors
        this.position = index + 1;
        // Index 0 gives position 1, which is odd, so the first row gets #E2EAFA and the second
        // gets #E6E7E9.
        if (this.position % 2 == 0) {
            holder.layout.setBackgroundColor(Color.parseColor("#E6E7E9"));
        } else {
            holder.layout.setBackgroundColor(Color.parseColor("#E2EAFA"));
        }

        // highlight the column the ranking is sorted by
        if ("1".equals(this.rankType)) {
            // Only the chosen column's color is set here; because rankType is fixed per adapter,
            // every row colors the same column.
            holder.durationText.setTextColor(Color.parseColor("#1B8909"));
        } else {
            holder.numText.setTextColor(Color.parseColor("#1B8909"));
        }

        RankListBean rank = this.ranks.get(index);
        holder.rankText.setText(rank.getRanking());
        // getRankingTime must hold a decimal number; null or other text makes parseLong throw.
        long rankingTime = Long.parseLong(rank.getRankingTime());
        // Anything under a minute, including zero or a negative value, shows "0", since
        // formatDurationText would give an empty string for it.
        if (rankingTime >= 60000L) {
            // For example, 5400000 ms gives 1h30m, and 90000000 ms, which is over a day, gives
            // 25h.
            holder.durationText.setText(this.formatDurationText(Long.parseLong(rank.getRankingTime())));
        } else {
            holder.durationText.setText("0");
        }

        holder.numText.setText(rank.getRankingNum());
        if (selectMode == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Rows with no entry, or an empty map, are reset to unchecked so a reused view loses its
        // old check.
        if (getCheckedMap().size() > 0) {
            if (getCheckedMap().get(index) != null) {
                holder.checkBox.setChecked((Boolean) getCheckedMap().get(index));
            } else {
                holder.checkBox.setChecked(false);
            }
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

    @SuppressLint({"SimpleDateFormat"})
    public String formatFullDate(String value) {
        // Formats epoch milliseconds as year, month and day with Chinese unit characters, in the
        // default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        long millis = Long.valueOf(value);
        Date date = new Date(millis);
        return format.format(date);
    }

    @SuppressLint({"SimpleDateFormat"})
    public String formatMonthDay(String value) {
        // Month and day are separated by a colon here, not by a slash as in ComplaintAdapter.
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
        // Below one hour only the minute field of the date is printed, read in the default time
        // zone. It equals the elapsed minutes when that zone's offset is a whole number of hours.
        if (millis < 3600000L) {
            SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
            result = minuteFormat.format(new Date(millis));
            result = result + "m";
        } else {
            // Hours are zero-padded to two digits, and for values below 10 the zero is then
            // removed, so "05" becomes "5". For example, 7200000 ms gives 2h, and 5400000 ms gives
            // 1h30m in a whole-hour zone.
            String hours = String.format("%02d", millis / 3600000L);
            SimpleDateFormat minuteFormat = new SimpleDateFormat("mm");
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
        // Truncates to whole minutes below one hour, for example 150000 ms gives 2m; an hour or
        // more returns null.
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
        // Splits the count into whole days, hours within the day and minutes within the hour,
        // dropping seconds.
        long days = millis / 86400000L;
        long hours = millis % 86400000L / 3600000L;
        long minutes = millis % 3600000L / 60000L;
        String result = "";
        // When days or hours are positive, the hour part is the total hours, days times 24 plus
        // hours. For example, 3660000 ms gives 1h1m and 86400000 ms gives 24h.
        if (hours > 0L) {
            result = days * 24L + hours + "h";
        } else if (days > 0L) {
            result = days * 24L + hours + "h";
        }

        // Minutes are not padded, and a count under one minute leaves the empty string.
        if (minutes > 0L) {
            result = result + minutes + "m";
        }

        return result;
    }
}
