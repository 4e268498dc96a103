/*
 * Binds a list of RecordItemBean entries to rows of the ranking_online_item layout, showing each
 * record's start and stop clock times, its elapsed time, and a count followed by 条. getView
 * recycles row views through an OnlineRecordViewHolder stored as the view tag. It also reads the
 * saved onlineStartTime preference to decide whether the last row's stop time is shown. Edit mode
 * and the per-position check states live in static fields, so every instance shares them and
 * callers change them through the static setters before refreshing the list. The format helpers
 * take epoch milliseconds as decimal strings or longs and use SimpleDateFormat in the default time
 * zone unless noted.
 */
package com.example.MobileSignal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.MobileSignal.bean.RecordItemBean;
import com.example.MobileSignal.fujian.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class OnlineRecordAdapter extends BaseAdapter {
	/**
	 * Static, so every instance shares it; keys are row positions, and a missing key means the
	 * row's checkbox is shown unchecked.
	 */
	private static HashMap<Integer ,Boolean> selectedItems;//用于记录多选状态
	 
    /**
     * Static; the value 1 shows the row checkboxes and any other value hides them. The constructor
     * does not reset it.
     */
    private static int editMode;//是否为编辑模式
	
	Context context;
	LayoutInflater inflater;
	List<RecordItemBean> records;
	
	/**
	 * The config preferences file, read on every getView call for the onlineStartTime key.
	 */
	SharedPreferences preferences;
	
	
	public OnlineRecordAdapter(Context context, List<RecordItemBean> records) {
		super();
		this.context = context;
		this.records = records;
		this.inflater = LayoutInflater.from(context);
		
		// Replaces the shared map, so creating a new adapter clears selections made through
		// earlier instances.
		selectedItems = new HashMap<Integer, Boolean>();
		preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}


	@Override
	public int getCount() {
		
		// A null list counts as empty, so the list shows no rows instead of throwing.
		return (records == null || records.size() == 0) ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns null only when the list is null; an out-of-range position still throws from
		// List.get.
		return records!=null ? records.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OnlineRecordViewHolder holder = null;
		// Only a new row is inflated and searched for its child views; recycled rows reuse the
		// holder saved in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ranking_online_item, null);
			holder = new OnlineRecordViewHolder();
			holder.startTimeView = (TextView) convertView.findViewById(R.id.tv_start_time);
			holder.stopTimeView = (TextView) convertView.findViewById(R.id.tv_stop_time);
			holder.runTimeView = (TextView) convertView.findViewById(R.id.tv_run_time);
			holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
			holder.bgLayout  = (LinearLayout) convertView.findViewById(R.id.ll_bg);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_item);
			convertView.setTag(holder);
		}else {
			holder = (OnlineRecordViewHolder) convertView.getTag();
		}
		
		RecordItemBean item = records.get(position);
		holder.startTimeView.setText(formatHourMinute(item.getStartTime()));
		System.out.println("=positionposition====position===:"+position);
		System.out.println("=positionposition====recordItemBean===:"+records.size());
		// Falls back to the current time when the preference was never written, so today's records
		// then count as same-day.
		long onlineStartTime = preferences.getLong("onlineStartTime", System.currentTimeMillis());
		// Compares calendar days as yyyyMMdd strings, so two stamps on the same local day match
		// whatever their hours.
		if(formatDate(onlineStartTime + "").equals(formatDate(item.getStartTime()))){//判断是否为当天记录
			// On the same day as onlineStartTime, the last row shows -- as its stop time instead
			// of a formatted end time.
			if(position + 1 == records.size()){
				holder.stopTimeView.setText("--");
			}else{
				holder.stopTimeView.setText(formatHourMinute(item.getEndTime()));
			}
		}else{
			holder.stopTimeView.setText(formatHourMinute(item.getEndTime()));
		}
		
		// Elapsed milliseconds; both stamps must be numeric strings or parseLong throws
		// NumberFormatException. The run time still uses endTime when the stop column shows --.
		long time = Long.parseLong(item.getEndTime()) - Long.parseLong(item.getStartTime());
		System.out.println("=timetimetimetimetimetimetime===："+time);
		holder.runTimeView.setText(formatDurationText(time)+"");
		
		holder.numView.setText(item.getComplainNum()+"条");
		if(editMode == 1){//编辑状态
			holder.checkBox.setVisibility(View.VISIBLE);
		}else{
			holder.checkBox.setVisibility(View.GONE);
		}
		
		// The else branch clears the checkbox, so a recycled row cannot keep the checked state of
		// the row it showed before.
		if(getSelectedItems().size()>0 && getSelectedItems().get(position)!=null){
			holder.checkBox.setChecked(getSelectedItems().get(position));
		}else{
			holder.checkBox.setChecked(false);
		}
		
		return convertView;
	}


	public static HashMap<Integer, Boolean> getSelectedItems() {
		return selectedItems;
	}


	public static void setSelectedItems(HashMap<Integer, Boolean> selectedItems) {
		OnlineRecordAdapter.selectedItems = selectedItems;
	}


	public static int getEditMode() {
		return editMode;
	}


	public static void setEditMode(int editMode) {
		OnlineRecordAdapter.editMode = editMode;
	}
	
	@SuppressLint("SimpleDateFormat")
	public  String formatFullDate(String timeString){
		// 格式化时间
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		// A null or non-numeric string throws NumberFormatException.
		long millis = Long.valueOf(timeString);
		return df.format(new Date(millis));
		
	}
	
	@SuppressLint("SimpleDateFormat")
	public  String formatMonthDay(String timeString){
		// 格式化时间
		SimpleDateFormat df = new SimpleDateFormat("MM:dd");
		// The pattern puts a colon between month and day, e.g. 03:07 for 7 March.
		long millis = Long.valueOf(timeString);
		return df.format(new Date(millis));
		
	}
	
	/**
	 * Splits milliseconds into days, hours and minutes, then folds the days into hours; leftover
	 * seconds are dropped.
	 */
	public String formatDurationText(long time){
		String result = "";
		//一分钟内毫秒数
		long millisPerMinute = 1000 * 60 ;
		//一小时内毫秒数
		long millisPerHour = 1000 * 60 * 60 ;
		//一天内毫秒数
		long millisPerDay = 1000 * 60 * 60 * 24 ;
		
		//天
		long days = time / millisPerDay;
		//小时
		long hours =  (time % millisPerDay) / millisPerHour;
		//分钟
		long minutes =  (time % millisPerHour) / millisPerMinute ;
		
		// Both branches print total hours, so a whole day with no extra hours still shows 24小时.
		// E.g. 93,900,000 ms gives days 1, hours 2, minutes 5 and the text 26小时5分钟.
		if(hours>0){
			result = (days*24+hours)+"小时";
		}else if(days>0){
			result = (days*24+hours)+"小时";
		}
		
		if(minutes>0){
			if(result.length()>0){
				result = result+minutes+"分钟";
			}else{
				result = result+minutes+"分钟";
			}
		}
		
		
		// Anything under a minute, such as 59,000 ms, ends here as 0分钟.
		if(days==0 && hours==0 && minutes ==0){
			result = "0分钟";
		}

		return result;
	}
	
	public String formatDate(String timeString){
		// 格式化时间
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		long millis = Long.valueOf(timeString);
		return df.format(new Date(millis));
	}
	
	@SuppressLint("SimpleDateFormat")
	public  String formatHourMinute(String timeString){
		// 格式化时间
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		long millis = Long.valueOf(timeString);
		return df.format(new Date(millis));
		
	}
	
	/**
	 * 格式化时长
	 */
	@SuppressLint("SimpleDateFormat")
	public String formatDuration(long time){
		System.out.println("=timetimetimetime==:"+time);
		String result = null;
		// 格式化时间
		 if(time<60*60*1000){
			 
			// Under an hour, only the minute field of the date is printed, in the default time
			// zone and followed by m.
			SimpleDateFormat df = new SimpleDateFormat("mm");
			result = df.format(new Date(time));
			result = result+"m";
			return result;
		 }else{
			// Whole hours come from integer division, and the minute within the hour comes from a
			// UTC formatter. E.g. 5,400,000 ms gives hour 1 and minute 30, so the result is 1h30m,
			// while 7,200,000 ms gives 2h.
			String hour = String.valueOf(time / (60*60*1000));
			SimpleDateFormat df2 = new SimpleDateFormat("mm");
			df2.setTimeZone(TimeZone.getTimeZone("UTC"));
			String minute = df2.format(new Date(time));
			// An exact number of hours drops the minute part entirely.
			if("00".equals(minute)){
				if(Integer.parseInt(hour)<10){
					// Hours 1 to 9 are a single nonzero digit here, so the replace leaves them
					// unchanged.
					hour = hour.replace("0", "");
					result = hour+"h";
				}else{
					result =  hour+"h";
				}
				
				return result;
			}else{
				if(Integer.parseInt(hour)<10){
					hour = hour.replace("0", "");
					result = hour+"h"+minute+"m";
				}else{
					result = hour+"h"+minute+"m";
				}
				return result;
			}
		 }
	}
	

}
