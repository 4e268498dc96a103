/*
 * Binds RecordBean entries to rows of the ranking_item layout, showing a duration, a full date,
 * and a count followed by 条, on backgrounds that alternate between two colours. getView recycles
 * rows through a RecordViewHolder kept in the view tag. It relies on formatDurationText and
 * formatFullDate, which read millisecond values from the bean's strings. Edit mode and the
 * per-position selection map are static and shared by all instances, and each constructor call
 * replaces the map. getView does not call the other formatting helpers.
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

public class RecordAdapter2 extends BaseAdapter {
	private static HashMap<Integer ,Boolean> selectedItems;//用于记录多选状态
	 
    private static int editMode;//是否为编辑模式
	
	Context context;
	LayoutInflater inflater;
	List<RecordBean> records;
	/**
	 * Holds the one-based number of the row most recently bound in getView; it is used only to
	 * pick the row colour.
	 */
	int position = 0;
	
	
	public RecordAdapter2(Context context, List<RecordBean> records) {
		super();
		this.context = context;
		this.records = records;
		this.inflater = LayoutInflater.from(context);
		
		// Replacing the shared map clears any selections made through an earlier instance.
		selectedItems = new HashMap<Integer, Boolean>();
		position = 0;
	}


	@Override
	public int getCount() {
		
		return (records == null || records.size() == 0) ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		
		return records!=null ? records.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder = null;
		// Only a fresh row is inflated and searched for child views; a recycled row brings its
		// holder in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ranking_item, null);
			holder = new RecordViewHolder();
			holder.timeLengthView = (TextView) convertView.findViewById(R.id.tv_time_length);
			holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.bgLayout  = (LinearLayout) convertView.findViewById(R.id.ll_bg);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_item);
			convertView.setTag(holder);
		}else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		// Row 0 becomes 1, which is odd, so it gets #E2EAFA, and row 1 gets #E6E7E9. The colour is
		// set on every call because a recycled row keeps its previous one.
		this.position = position +1;
		if(this.position%2==0){
			holder.bgLayout.setBackgroundColor(Color.parseColor("#E6E7E9"));
		}else{
			holder.bgLayout.setBackgroundColor(Color.parseColor("#E2EAFA"));
		}
		
		RecordBean item = records.get(position);
		// timeLength is a millisecond count held in a string, and two leading spaces pad the text;
		// e.g. 5,400,000 becomes "  1小时30分".
		holder.timeLengthView.setText("  " + formatDurationText( Long.parseLong(item.getTimeLength()) ));
		holder.timeView.setText(formatFullDate(item.getTime()));
		holder.numView.setText(item.getComplainNum()+"条");
		
		// The value 1 shows the checkbox; any other value hides it.
		if(editMode == 1){//编辑状态
			holder.checkBox.setVisibility(View.VISIBLE);
		}else{
			holder.checkBox.setVisibility(View.GONE);
		}
		
		// A stored value is applied only when the map holds an entry for this position.
		if(getSelectedItems().size()>0 && getSelectedItems().get(position)!=null){
			holder.checkBox.setChecked(getSelectedItems().get(position));
		}
		
		return convertView;
	}


	public static HashMap<Integer, Boolean> getSelectedItems() {
		return selectedItems;
	}


	public static void setSelectedItems(HashMap<Integer, Boolean> selectedItems) {
		RecordAdapter2.selectedItems = selectedItems;
	}


	public static int getEditMode() {
		return editMode;
	}


	public static void setEditMode(int editMode) {
		RecordAdapter2.editMode = editMode;
	}
	
	@SuppressLint("SimpleDateFormat")
	public  String formatFullDate(String timeString){
		// 格式化时间
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
		// Non-numeric input throws NumberFormatException.
		long millis = Long.valueOf(timeString);
		return df.format(new Date(millis));
		
	}
	
	@SuppressLint("SimpleDateFormat")
	public  String formatMonthDay(String timeString){
		// 格式化时间
		SimpleDateFormat df = new SimpleDateFormat("MM:dd");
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
			 
			// Under an hour, the minute field comes from SimpleDateFormat in the default time
			// zone, followed by m.
			SimpleDateFormat df = new SimpleDateFormat("mm");
			result = df.format(new Date(time));
			result = result+"m";
			return result;
		 }else{
			// Hours and minutes are split by arithmetic and padded to two digits. E.g. 3,900,000
			// ms gives 01 and 05; the replace then removes the leading zero, and the result is
			// 1h05m.
			long hours = time / (60*60*1000);
			String hour = (hours<10 ? "0" : "") + hours;
			long minutes = (time % (60*60*1000)) / (60*1000);
			String minute = (minutes<10 ? "0" : "") + minutes;
			// An exact number of hours, such as 7,200,000 ms, drops the minutes and returns 2h.
			if("00".equals(minute)){
				if(Integer.parseInt(hour)<10){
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
	
	/**
	 * 格式化时间
	 */
	public String formatMinutes(long time){
		DecimalFormat df= new DecimalFormat("0"); 
		String result = null;
		// 格式化时间
		 if(time<60*60*1000){
			 // Under an hour, the count is whole minutes followed by m; e.g. 150,000 ms gives 2m.
			 time = time /(60*1000);
			 result = time+"m";
			 return result;
		 }else{
			 time = time /(60*1000);
			 return result;
		 }
	}
	
	/**
	 * Minutes that follow an hour part take the short suffix 分, while minutes alone take 分钟. E.g.
	 * 5,400,000 ms gives 1小时30分 and 300,000 ms gives 5分钟.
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
		
		// Days fold into hours, so exactly 86,400,000 ms prints 24小时.
		if(hours>0){
			result = (days*24+hours)+"小时";
		}else if(days>0){
			result = (days*24+hours)+"小时";
		}
		
		if(minutes>0){
			if(result.length()>0){
				result = result+minutes+"分";
			}else{
				result = result+minutes+"分钟";
			}
		}
		
		
		// Durations under a minute, zero included, print 0分钟.
		if(days==0 && hours==0 && minutes ==0){
			result = "0分钟";
		}

		return result;
	}
	

}
