/*
 * A widget with three spinners: a day within a seven-day window, an hour and a minute. The day
 * spinner shows MM-dd labels centred on the calendar's date, while the hour and minute live in
 * plain fields, not in the calendar. Each listener class updates that state and calls
 * notifyListener, which reports the calendar's date together with those two fields.
 */
package com.example.MobileSignal.biz;

import android.content.Context;
import android.text.format.DateFormat;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import com.example.MobileSignal.fujian.R;

import java.util.Calendar;

public class DateTimePicker extends FrameLayout {
     private String[] dayLabels=new String[7];
     private final NumberPicker dayPicker;
     final NumberPicker hourPicker;
     final NumberPicker minutePicker;
     public interface OnDateTimeChangedListener{
    	 void onDateTimeChanged(DateTimePicker picker,int year,int month,
    			 int day,int hour,int minute);
     }
	private NumberPicker.OnValueChangeListener dayListener=new DayChangeListener(this);
	private NumberPicker.OnValueChangeListener hourListener=new HourChangeListener(this);
	private NumberPicker.OnValueChangeListener minuteListener=new MinuteChangeListener(this);
	/**
	 * Starts at the current time; DateTimeDialog then sets the time it was given. The day spinner moves only this calendar's date, never its hour
	 * or minute.
	 */
	Calendar calendar=Calendar.getInstance();
	/**
	 * DateTimeDialog overwrites these fields and the spinner values with the time it is given.
	 */
	int hour=calendar.get(Calendar.HOUR_OF_DAY);
	int minute=calendar.get(Calendar.MINUTE);
   private OnDateTimeChangedListener listener;
	
	public DateTimePicker(Context context) {
		super(context);
		inflate(context, R.layout.datedialog, this);
		
		dayPicker=(NumberPicker) findViewById(R.id.np_date);
		dayPicker.setMinValue(0);
		dayPicker.setMaxValue(6);
		populateDays();
		dayPicker.setOnValueChangedListener(dayListener);
		
		hourPicker=(NumberPicker) findViewById(R.id.np_hour);
		hourPicker.setMaxValue(23);
		hourPicker.setMinValue(0);
		hourPicker.setValue(hour);
		hourPicker.setOnValueChangedListener(hourListener);
		
		minutePicker=(NumberPicker) findViewById(R.id.np_minute);
		minutePicker.setMaxValue(59);
		minutePicker.setMinValue(0);
		minutePicker.setValue(minute);
		minutePicker.setOnValueChangedListener(minuteListener);
		
	}
	final void populateDays(){
		Calendar calendar_=Calendar.getInstance();
		calendar_.setTimeInMillis(calendar.getTimeInMillis());
		
		// Four days back because the loop adds a day before each label: with the calendar on 03-10
		// the labels run 03-07 to 03-13, and index 3 is 03-10.
		calendar_.add(Calendar.DAY_OF_YEAR, -4);
		dayPicker.setDisplayedValues(null);
		for(int i=0;i<7;i++){
			calendar_.add(Calendar.DAY_OF_YEAR, 1);
			dayLabels[i]=(String) DateFormat.format("MM-dd", calendar_);
		}
		dayPicker.setDisplayedValues(dayLabels);
		// Re-centring means the next change is measured from index 3, so new minus old index is
		// the day offset DayChangeListener applies.
		dayPicker.setValue(3);
		dayPicker.invalidate();
	}
	public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener){
		this.listener=listener;
	}
	final void notifyListener(){
		if(listener!=null){
		
			// Month is Calendar's zero-based value, for example 0 for January.
			listener.onDateTimeChanged(this, calendar.get(Calendar.YEAR),
					calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), hour, minute);
		}
	}

}
