/*
 * Binds a list of complaint records to list-view rows. A row layout is inflated only when no
 * reused view is passed in, and its subviews are kept in a ComplaintItemHolder stored as the
 * view's tag. Each row shows the start time and date, the call direction, the number, the
 * duration, and a quality label with a matching signal image. The check map and select mode are
 * static, so all ComplaintAdapter instances share them, and each new instance replaces the map
 * with an empty one. Time values are epoch-millisecond strings, and the formatters throw
 * NumberFormatException on non-numeric text.
 */
package com.example.MobileSignal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.fujian.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class ComplaintAdapter extends BaseAdapter {
    /**
     * Checked state per list position, shared by every instance. getView calls size() on it, so it
     * must not be null when rows are drawn.
     */
    private static HashMap<Integer, Boolean> checkedMap;
    /**
     * When 1, rows show their checkbox; any other value, including the default 0, hides it.
     */
    private static int selectMode;
    Context context;
    List<ComplaInfoBean> complaints;
    LayoutInflater inflater;

    public ComplaintAdapter(Context ctx, List<ComplaInfoBean> list) {
        this.context = ctx;
        this.complaints = list;
        this.inflater = LayoutInflater.from(ctx);
        // Replacing the static map here drops any selections made through an earlier adapter.
        checkedMap = new HashMap<Integer, Boolean>();
    }

    @Override
    public int getCount() {
        // A null list and an empty list both report 0 rows.
        int count;
        if (this.complaints != null && this.complaints.size() != 0) {
            count = this.complaints.size();
        } else {
            count = 0;
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null; otherwise List.get throws for an index outside the list.
        return this.complaints != null ? this.complaints.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    /**
     * A view passed in is reused, and its holder is read back from the tag set when it was first
     * inflated.
     */
    @Override
    public View getView(int pos, View view, ViewGroup father) {
        ComplaintItemHolder holder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.complain_info_item, null);
            holder = new ComplaintItemHolder();
            holder.timeText = (TextView) view.findViewById(R.id.tv_time_com);
            holder.addressText = (TextView) view.findViewById(R.id.tv_address_com);
            holder.directionImage = (ImageView) view.findViewById(R.id.iv_outin_com);
            holder.durationText = (TextView) view.findViewById(R.id.tv_duration_com);
            holder.qualityImage = (ImageView) view.findViewById(R.id.iv_evaluation_com);
            holder.qualityText = (TextView) view.findViewById(R.id.tv_evaluation_com);
            holder.numberText = (TextView) view.findViewById(R.id.number);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox_item);
            view.setTag(holder);
        } else {
            holder = (ComplaintItemHolder) view.getTag();
        }

        ComplaInfoBean complaint = this.complaints.get(pos);
        if (complaint.getStartTime() != null) {
            // The same start time feeds two views: timeText gets HH:mm and addressText gets MM/dd,
            // both in the device's default time zone.
            holder.timeText.setText(this.formatHourMinute(complaint.getStartTime()));
            holder.addressText.setText(this.formatMonthDay(complaint.getStartTime()));
        } else {
            holder.timeText.setText("");
            holder.addressText.setText("");
        }

        // Value "1" shows the incoming icon and "2" the outgoing one; null, empty or any other
        // value leaves the image's background unchanged.
        if (!"".equals(complaint.getCallInOrOut()) && complaint.getCallInOrOut() != null) {
            if ("1".equals(complaint.getCallInOrOut())) {
                holder.directionImage.setBackgroundResource(R.drawable.tel_into);
            } else if ("2".equals(complaint.getCallInOrOut())) {
                holder.directionImage.setBackgroundResource(R.drawable.tel_out);
            }
        }

        // A null number and an empty number both show "--".
        if (!"".equals(complaint.getInOutBoundNumber())) {
            if (complaint.getInOutBoundNumber() != null) {
                holder.numberText.setText(complaint.getInOutBoundNumber());
            } else {
                holder.numberText.setText("--");
            }
        } else {
            holder.numberText.setText("--");
        }

        if (complaint.getDuration() != null && !"".equals(complaint.getDuration())) {
            // the duration is stored in seconds; appending "000" turns it into milliseconds
            long durationMillis = Long.parseLong(complaint.getDuration() + "000");
            // For example, a duration of "75" becomes 75000 ms, which formatDuration renders as
            // 01分15秒. Text that is not digits makes parseLong throw.
            holder.durationText.setText(this.formatDuration(durationMillis));
            // The direction image is shown only when a duration exists and is hidden otherwise,
            // whatever the direction value.
            holder.directionImage.setVisibility(View.VISIBLE);
        } else {
            holder.durationText.setText("--");
            holder.directionImage.setVisibility(View.GONE);
        }

        // The four quality labels map to signal_1 through signal_4 in the order tested. Any other
        // label clears the image.
        if ("很差".equals(complaint.getCallQuality())) {
            holder.qualityImage.setBackgroundResource(R.drawable.signal_1);
        } else if ("一般".equals(complaint.getCallQuality())) {
            holder.qualityImage.setBackgroundResource(R.drawable.signal_2);
        } else if ("好".equals(complaint.getCallQuality())) {
            holder.qualityImage.setBackgroundResource(R.drawable.signal_3);
        } else if ("非常好".equals(complaint.getCallQuality())) {
            holder.qualityImage.setBackgroundResource(R.drawable.signal_4);
        } else {
            // Resource id 0 removes the background, so a reused row does not keep an earlier
            // signal image.
            holder.qualityImage.setBackgroundResource(0);
        }

        // The raw label is shown as text, including labels that matched no image.
        holder.qualityText.setText(complaint.getCallQuality());
        if (selectMode == 1) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }

        // Check state is keyed by list position. Positions with no entry show unchecked.
        if (getCheckedMap().size() > 0) {
            if (getCheckedMap().get(pos) != null) {
                holder.checkBox.setChecked((Boolean) getCheckedMap().get(pos));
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

    /**
     * Swaps the map for all instances. It must not be null, since getView calls size() on it.
     */
    public static void setCheckedMap(HashMap<Integer, Boolean> map) {
        checkedMap = map;
    }

    public static int getSelectMode() {
        return selectMode;
    }

    /**
     * Rows already on screen keep their checkbox visibility until getView runs for them again.
     */
    public static void setSelectMode(int mode) {
        selectMode = mode;
    }

    @SuppressLint({"SimpleDateFormat"})
    public String formatDate(String value) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // Reads the string as milliseconds since the epoch and formats it in the default time
        // zone; null or non-numeric input throws NumberFormatException.
        long millis = Long.valueOf(value);
        Date date = new Date(millis);
        return format.format(date);
    }

    @SuppressLint({"SimpleDateFormat"})
    public String formatMonthDay(String value) {
        SimpleDateFormat format = new SimpleDateFormat("MM/dd");
        long millis = Long.valueOf(value);
        Date date = new Date(millis);
        return format.format(date);
    }

    @SuppressLint({"SimpleDateFormat"})
    public String formatHourMinute(String value) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        long millis = Long.valueOf(value);
        Date date = new Date(millis);
        return format.format(date);
    }

    // Formats a duration; durations of a day or longer give null.
    @SuppressLint({"SimpleDateFormat"})
    public String formatDuration(long millis) {
        String result = null;
        SimpleDateFormat format;
        // GMT is set on each format so the millisecond count reads as elapsed time, not a local
        // clock time. For example, 3725000 ms gives 01时02分05秒 and 45000 ms gives 45秒.
        if (millis < 60000L) {
            format = new SimpleDateFormat("ss秒");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            result = format.format(new Date(millis));
        } else if (millis < 3600000L) {
            format = new SimpleDateFormat("mm分ss秒");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            result = format.format(new Date(millis));
        } else if (millis < 86400000L) {
            format = new SimpleDateFormat("HH时mm分ss秒");
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            result = format.format(new Date(millis));
        }

        return result;
    }
}
