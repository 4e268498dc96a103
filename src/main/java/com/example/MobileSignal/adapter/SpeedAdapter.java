/*
 * Binds SpeedBean measurements to rows of the speed_item layout. Each row shows the network type,
 * the date and clock time of the measurement, download and upload speeds to two decimals, and
 * network delay as a whole number. Rows are recycled through a SpeedViewHolder stored in the view
 * tag. Edit mode and the position-keyed selection map are static and shared by all instances, and
 * the constructor replaces the map. formatDuration renders elapsed milliseconds as seconds,
 * minutes and hours, but getView does not call it.
 */
package com.example.MobileSignal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.MobileSignal.bean.SpeedBean;
import com.example.MobileSignal.fujian.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class SpeedAdapter extends BaseAdapter {
	/**
	 * Static and keyed by row position, so every SpeedAdapter instance shares it.
	 */
	private static HashMap<Integer ,Boolean> selectedItems;//用于记录多选状态
	 
    /**
     * Static; the value 1 shows row checkboxes and any other value hides them.
     */
    private static int editMode;//是否为编辑模式
	
	Context context;
	LayoutInflater inflater;
	List<SpeedBean> speeds;
	
	
	public SpeedAdapter(Context context, List<SpeedBean> speeds) {
		super();
		this.context = context;
		this.speeds = speeds;
		this.inflater = LayoutInflater.from(context);
		
		// A new adapter replaces the shared map, so earlier selections are dropped.
		selectedItems = new HashMap<Integer, Boolean>();
		
	}


	@Override
	public int getCount() {
		
		// A null list counts as empty, so no rows are shown.
		return (speeds == null || speeds.size() == 0) ? 0 : speeds.size();
	}

	@Override
	public Object getItem(int position) {
		
		return speeds!=null ? speeds.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpeedViewHolder holder = null;
		// Only a fresh row is inflated and searched for child views; recycled rows reuse the
		// holder from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.speed_item, null);
			holder = new SpeedViewHolder();
			holder.networkView = (TextView) convertView.findViewById(R.id.tv_network);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_time1);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			holder.downSpeedView = (TextView) convertView.findViewById(R.id.tv_down_speed);
			holder.upSpeedView = (TextView) convertView.findViewById(R.id.tv_up_speed);
			holder.networkDelayView = (TextView) convertView.findViewById(R.id.tv_network_delay);
			
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_item);
			convertView.setTag(holder);
		}else {
			holder = (SpeedViewHolder) convertView.getTag();
		}
		// Two patterns: 0.00 keeps two decimals, e.g. 3.1 becomes 3.10, and 0 rounds to an
		// integer, e.g. 45.6 becomes 46.
		DecimalFormat  df = new DecimalFormat("0.00");
		DecimalFormat  df1 = new DecimalFormat("0");
		
		SpeedBean item = speeds.get(position);
		holder.networkView.setText(item.getNetworkModle());//网络类型
		// The same time field feeds both the yyyy-MM-dd date column and the HH:mm clock column.
		holder.dateView.setText(formatDate(item.getTime()));
		holder.timeView.setText(formatHourMinute(item.getTime()));
		// Speeds and delay are numeric strings; a non-numeric value makes parseDouble throw
		// NumberFormatException.
		holder.downSpeedView.setText(df.format(Double.parseDouble(item.getDownSpeed())));
		holder.upSpeedView.setText(df.format(Double.parseDouble(item.getUpSpeed())));
		holder.networkDelayView.setText(df1.format(Double.parseDouble(item.getNetworkDelay())));
		
		if(editMode == 1){//编辑状态
			holder.checkBox.setVisibility(View.VISIBLE);
		}else{
			holder.checkBox.setVisibility(View.GONE);
		}
		
		// Only positions with a stored entry have their checked state set here.
		if(getSelectedItems().size()>0 && getSelectedItems().get(position)!=null){
			holder.checkBox.setChecked(getSelectedItems().get(position));
		}
		
		return convertView;
	}


	public static HashMap<Integer, Boolean> getSelectedItems() {
		return selectedItems;
	}


	public static void setSelectedItems(HashMap<Integer, Boolean> selectedItems) {
		SpeedAdapter.selectedItems = selectedItems;
	}


	public static int getEditMode() {
		return editMode;
	}


	public static void setEditMode(int editMode) {
		SpeedAdapter.editMode = editMode;
	}
	
	@SuppressLint("SimpleDateFormat")
	public  String formatDate(String timeString){
		// 格式化时间
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		// A null or non-numeric string throws NumberFormatException.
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
		String result = null;
		// 格式化时间
		 if(time<60*1000){
			 
			// Below a minute, only seconds are shown; e.g. 42,000 ms gives 42秒.
			SimpleDateFormat df = new SimpleDateFormat("ss秒");
			result = df.format(new Date(time));
		}else if(time<60*60*1000){
			
			// Below an hour, minutes and seconds are shown; e.g. 125,000 ms gives 02分05秒.
			SimpleDateFormat df = new SimpleDateFormat("mm分ss秒");
			result = df.format(new Date(time));
		}else{
			
			// From an hour up, the parts are computed by arithmetic, so hours can exceed 23; e.g.
			// 3,725,000 ms gives 01时02分05秒.
			result = String.format("%02d时%02d分%02d秒", time / (60 * 60 * 1000), (time / (60 * 1000)) % 60, (time / 1000) % 60);
		}
		
		return result;
	}
	

}
