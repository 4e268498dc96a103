/*
 * Binds RecordItemBean entries to rows of the rank_online_item layout, showing each record's start
 * and end as HH:mm clock times plus its count, on alternating background colours. Row views are
 * recycled through a RecordItemViewHolder held in the view tag. Edit mode and the position-keyed
 * selection map are static and shared by every instance, and the constructor replaces the map.
 * Callers switch checkbox visibility with setEditMode before refreshing. Of the helpers, getView
 * calls only formatHourMinute.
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

import com.example.MobileSignal.bean.RecordItemBean;
import com.example.MobileSignal.fujian.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class RecordItemAdapter extends BaseAdapter {
	private static HashMap<Integer ,Boolean> selectedItems;//用于记录多选状态
	 
    private static int editMode;//是否为编辑模式
	
	Context context;
	LayoutInflater inflater;
	List<RecordItemBean> records;
	/**
	 * One-based number of the last bound row, used only to choose the background colour by parity.
	 */
	int position = 0;
	
	
	public RecordItemAdapter(Context context, List<RecordItemBean> records) {
		super();
		this.context = context;
		this.records = records;
		this.inflater = LayoutInflater.from(context);
		
		// Each new adapter replaces the shared selection map, which clears earlier selections.
		selectedItems = new HashMap<Integer, Boolean>();
		position = 0;
	}


	@Override
	public int getCount() {
		
		// A null list counts as empty, so no rows are shown.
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
		RecordItemViewHolder holder = null;
		// Only a fresh row is inflated and searched for its child views; recycled rows bring their
		// holder in the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.rank_online_item, null);
			holder = new RecordItemViewHolder();
			holder.startTimeView = (TextView) convertView.findViewById(R.id.tv_start_time);
			holder.stopTimeView = (TextView) convertView.findViewById(R.id.tv_stop_time);
			holder.numView = (TextView) convertView.findViewById(R.id.tv_num);
			holder.bgLayout  = (LinearLayout) convertView.findViewById(R.id.ll_bg);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_item);
			convertView.setTag(holder);
		}else {
			holder = (RecordItemViewHolder) convertView.getTag();
		}
		// Position 0 maps to 1 and takes #E2EAFA, and position 1 maps to 2 and takes #E6E7E9.
		// Setting the colour on every call replaces the one a recycled row carried.
		this.position = position +1;
		if(this.position%2==0){
			holder.bgLayout.setBackgroundColor(Color.parseColor("#E6E7E9"));
		}else{
			holder.bgLayout.setBackgroundColor(Color.parseColor("#E2EAFA"));
		}
		
		RecordItemBean item = records.get(position);
		// Both stamps are epoch milliseconds held in strings and are shown as local HH:mm; a
		// non-numeric value throws NumberFormatException.
		holder.startTimeView.setText(formatHourMinute(item.getStartTime()));
		holder.stopTimeView.setText(formatHourMinute(item.getEndTime()));
		holder.numView.setText(item.getComplainNum());
		
		// The value 1 shows the checkbox; any other value hides it.
		if(editMode == 1){//编辑状态
			holder.checkBox.setVisibility(View.VISIBLE);
		}else{
			holder.checkBox.setVisibility(View.GONE);
		}
		
		// The map is keyed by list position, and only positions with an entry have their checked
		// state set.
		if(getSelectedItems().size()>0 && getSelectedItems().get(position)!=null){
			holder.checkBox.setChecked(getSelectedItems().get(position));
		}
		
		return convertView;
	}


	public static HashMap<Integer, Boolean> getSelectedItems() {
		return selectedItems;
	}


	public static void setSelectedItems(HashMap<Integer, Boolean> selectedItems) {
		RecordItemAdapter.selectedItems = selectedItems;
	}


	public static int getEditMode() {
		return editMode;
	}


	public static void setEditMode(int editMode) {
		RecordItemAdapter.editMode = editMode;
	}
	
	@SuppressLint("SimpleDateFormat")
	public  String formatFullDate(String timeString){
		// 格式化时间
		SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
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
			 
			// Under an hour, only the minute field is printed, formatted in the default time zone
			// and followed by m.
			SimpleDateFormat df = new SimpleDateFormat("mm");
			result = df.format(new Date(time));
			result = result+"m";
			return result;
		 }else{
			// Whole hours come from division and the minute within the hour from a UTC formatter;
			// e.g. 5,400,000 ms gives 1h30m and 10,800,000 ms gives 3h.
			String hour = String.valueOf(time / (60*60*1000));
			SimpleDateFormat df2 = new SimpleDateFormat("mm");
			df2.setTimeZone(TimeZone.getTimeZone("UTC"));
			String minute = df2.format(new Date(time));
			if("00".equals(minute)){
				// Hours 1 to 9 are a single nonzero digit here, so the replace leaves them
				// unchanged.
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
	

}
