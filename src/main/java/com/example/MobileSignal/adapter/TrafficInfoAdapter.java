/*
 * Binds a list of ComplaInfoBean records to list rows, filling each row with start time and date,
 * call direction, peak, average and total traffic, duration and a quality rating. Rows are
 * recycled through a view holder kept in the view's tag. Raw string fields are parsed to numbers
 * and formatted by the helper methods below. A static edit mode and a static position-to-checked
 * map, shared by every instance, control whether each row shows a checkbox and whether it is
 * ticked.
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

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

/**
 * 流量信息的一条条数据
 */
public class TrafficInfoAdapter extends BaseAdapter{

	Context context;
	LayoutInflater inflater;
	List<ComplaInfoBean> data;
	/**
	 * Static, so all adapter instances share one map; each constructor call replaces it with a new
	 * empty map, so earlier selections are dropped.
	 */
	private static HashMap<Integer, Boolean> checkedStates;
	/**
	 * Only the value 1 makes the row checkboxes visible; any other value hides them.
	 */
	private static int editMode;//0:查看模式，1：编辑模式
	
	public TrafficInfoAdapter(Context context, List<ComplaInfoBean> data) {
		this.context = context;
		this.data = data;
		this.inflater = LayoutInflater.from(context);
		checkedStates = new HashMap<Integer, Boolean>();
	}
	
	@Override
	public int getCount() {
		// A null or empty list both give 0 rows.
		if (data != null && data.size() != 0) {
			return data.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// With null data this returns null; otherwise an out-of-range position fails inside
		// List.get.
		if (data != null) {
			return data.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		CallItemViewHolder viewHolder;
		// A null view means nothing can be recycled, so the row is inflated and its child views
		// are looked up once and stored in the tag; recycled views reuse that holder.
		if (view == null) {
			view = inflater.inflate(R.layout.traffic_info_item, null);
			viewHolder = new CallItemViewHolder();
			viewHolder.timeText = (TextView) view.findViewById(R.id.tv_time_com);
			viewHolder.addressText = (TextView) view.findViewById(R.id.tv_address_com);
			viewHolder.directionIcon = (ImageView) view.findViewById(R.id.iv_outin_com);
			viewHolder.durationText = (TextView) view.findViewById(R.id.tv_duration_com);
			viewHolder.qualityIcon = (ImageView) view.findViewById(R.id.iv_evaluation_com);
			viewHolder.qualityText = (TextView) view.findViewById(R.id.tv_evaluation_com);
			viewHolder.maxText = (TextView) view.findViewById(R.id.tv_tra_speak_com_max);
			viewHolder.avgText = (TextView) view.findViewById(R.id.tv_tra_speak_com_avg);
			viewHolder.sumText = (TextView) view.findViewById(R.id.tv_tra_speak_com_sum);
			viewHolder.checkBox = (CheckBox) view.findViewById(R.id.checkBox_item);
			view.setTag(viewHolder);
		}
		else{
			viewHolder = (CallItemViewHolder) view.getTag();
		}
		ComplaInfoBean trafficInfo = data.get(position);// 索引
		// The start time is an epoch-millisecond string, shown as HH:mm and MM/dd in the device's
		// default time zone.
		if(trafficInfo.getStartTime() != null){
			viewHolder.timeText.setText(formatTime(trafficInfo.getStartTime()));//时间
			viewHolder.addressText.setText(formatMonthDay(trafficInfo.getStartTime()));//日期
		}
		
		//呼叫方向
		if (!"".equals(trafficInfo.getCallInOrOut()) && trafficInfo.getCallInOrOut() != null) {
			if ("1".equals(trafficInfo.getCallInOrOut())) {
				viewHolder.directionIcon.setBackgroundResource(R.drawable.tel_into);
			} else if("2".equals(trafficInfo.getCallInOrOut())){
				viewHolder.directionIcon.setBackgroundResource(R.drawable.tel_out);
			}
		}
		
		//速率峰值
		if (!"".equals(trafficInfo.getTrafficPeak())) {
			if (trafficInfo.getTrafficPeak() != null) {
				// The peak may come as two values joined by "|", and then only the second is
				// shown; for example "100|2048" gives 2048, shown as "2.00 MB/s".
				String[] trafficPeakStr = trafficInfo.getTrafficPeak().split("\\|");
				if (trafficPeakStr.length == 2) {
					viewHolder.maxText.setText(formatTrafficRate(Double.parseDouble(trafficPeakStr[1])));//峰值
				}else if (trafficPeakStr.length == 1) {
					viewHolder.maxText.setText(formatTrafficRate(Double.parseDouble(trafficInfo.getTrafficPeak())));//峰值
				}
			}else {
				viewHolder.maxText.setText("--");//峰值
			}
		}else {
			viewHolder.maxText.setText("--");//峰值
		}
		
		//速率均值
		if (!"".equals(trafficInfo.getTrafficAvg()) && trafficInfo.getTrafficAvg() != null) {
			viewHolder.avgText.setText(formatTrafficRate(Double.parseDouble(trafficInfo.getTrafficAvg())));//均值
		}else {
			viewHolder.avgText.setText("--");//均值
		}
		
		if (!"".equals(trafficInfo.getTrafficSum()) && trafficInfo.getTrafficSum() != null) {
			viewHolder.sumText.setText(formatTraffic(Double.parseDouble(trafficInfo.getTrafficSum())));//流量总数
		}else {
			viewHolder.sumText.setText("--");//流量总数
		}
		
		if (trafficInfo.getDuration() != null && !"".equals(trafficInfo.getDuration())) {
			// The duration string is in seconds; appending "000" turns it into milliseconds, so
			// "75" becomes 75000 and is shown as "01分15秒".
			viewHolder.durationText.setText(formatDuration(Long.parseLong(trafficInfo.getDuration() + "" + "000")));//通话时长
		}else {
			viewHolder.durationText.setText("--");
		}
		
		// Each known rating picks one of four signal icons; the rating text itself is shown
		// unchanged in every case.
		if ("很差".equals(trafficInfo.getCallQuality())) {
			viewHolder.qualityIcon.setBackgroundResource(R.drawable.signal_1);
		} else if ("一般".equals(trafficInfo.getCallQuality())) {
			viewHolder.qualityIcon.setBackgroundResource(R.drawable.signal_2);
		} else if ("好".equals(trafficInfo.getCallQuality())) {
			viewHolder.qualityIcon.setBackgroundResource(R.drawable.signal_3);
		} else if ("非常好".equals(trafficInfo.getCallQuality())) {
			viewHolder.qualityIcon.setBackgroundResource(R.drawable.signal_4);
		}
		viewHolder.qualityText.setText(trafficInfo.getCallQuality());
		
		if (editMode == 1) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
		} else {
			viewHolder.checkBox.setVisibility(View.GONE);
		}
		
		// Keyed by list position. A position with no entry is shown unchecked.
		if (getCheckedStates().size() > 0 && getCheckedStates().get(position) != null) {
			viewHolder.checkBox.setChecked(getCheckedStates().get(position));
		} else {
			viewHolder.checkBox.setChecked(false);
		}
		
		return view;
	}

	/**
	 * Returns the shared map itself, so callers mark or clear positions by changing it directly.
	 */
	public static HashMap<Integer, Boolean> getCheckedStates() {
		return checkedStates;
	}

	/**
	 * Replaces the map for every adapter instance, not only this one.
	 */
	public static void setCheckedStates(HashMap<Integer, Boolean> checkedStates) {
		TrafficInfoAdapter.checkedStates = checkedStates;
	}

	public static int getEditMode() {
		return editMode;
	}

	public static void setEditMode(int editMode) {
		TrafficInfoAdapter.editMode = editMode;
	}
	
	@SuppressLint("SimpleDateFormat")
	public String formatDate(String time) {
		// Parses the string as epoch milliseconds; non-numeric text makes Long.valueOf throw
		// NumberFormatException.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		long millis = Long.valueOf(time);
		Date date = new Date(millis);
		return format.format(date);
	}
	
	@SuppressLint("SimpleDateFormat")
	public String formatMonthDay(String time) {
		SimpleDateFormat format = new SimpleDateFormat("MM/dd");
		long millis = Long.valueOf(time);
		Date date = new Date(millis);
		return format.format(date);
	}

	@SuppressLint("SimpleDateFormat")
	public String formatTime(String time) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		long millis = Long.valueOf(time);
		Date date = new Date(millis);
		return format.format(date);
	}

	/**
	 * duration is in milliseconds. The seconds and minutes bands exclude their upper bound, and the
	 * hours band includes it. Anything longer than 24 hours falls through to null.
	 */
	@SuppressLint("SimpleDateFormat")
	public String formatDuration(long duration) {
		// 时长按 GMT 格式化，避免本地时区偏移
		if (duration < 1000 * 60) {// 不足一分钟
			// For example 59999 ms gives "59秒"; the fraction of a second is dropped.
			SimpleDateFormat format = new SimpleDateFormat("ss秒");
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date date = new Date(duration);
			return format.format(date);
		} else if (duration < 1000 * 60 * 60) {// 不足一小时
			SimpleDateFormat format_minute = new SimpleDateFormat("mm分ss秒");
			format_minute.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date date_minute = new Date(duration);
			return format_minute.format(date_minute);
		} else if (duration <= 1000 * 60 * 60 * 24) {// 不足一天
			SimpleDateFormat format_hour = new SimpleDateFormat("HH时mm分ss秒");
			format_hour.setTimeZone(TimeZone.getTimeZone("GMT"));
			Date date_hour = new Date(duration);
			return format_hour.format(date_hour);
		}

		return null;
	}
	
	public String formatDecimal(double time) {
		
		// Always two decimal places, rounded by DecimalFormat; for example 3.14159 gives "3.14".
		DecimalFormat format = new DecimalFormat("0.00");
		return format.format(time);
	}
	
	public String formatTraffic(double time) {
		
		// The input is in KB and each band compares with a strict ">", so exactly 1024 stays
		// "1024.00 KB" while 1536 becomes "1.50 MB"; String.format uses the default locale, which
		// decides the decimal separator.
		if (time > 1024 * 1024 * 1024) {//TB
			return String.format("%.2f", time/(1024 * 1024 * 1024)) + " TB";
		} else if (time > 1024 * 1024) {//GB
			return String.format("%.2f", time/(1024 * 1024)) + " GB";
		} else if (time > 1024) {//MB
			return String.format("%.2f", time/(1024)) + " MB";
		} else {
			return String.format("%.2f", time) + " KB";
		}
	}
	
	public String formatTrafficRate(double time) {
		
		// Same bands and divisors as formatTraffic with "/s" added; for example 2048 gives "2.00
		// MB/s".
		if (time > 1024 * 1024 * 1024) {//TB
			return String.format("%.2f", time/(1024 * 1024 * 1024)) + " TB/s";
		} else if (time > 1024 * 1024) {//GB
			return String.format("%.2f", time/(1024 * 1024)) + " GB/s";
		} else if (time > 1024) {//MB
			return String.format("%.2f", time/(1024)) + " MB/s";
		} else {
			return String.format("%.2f", time) + " KB/s";
		}
	}
}
