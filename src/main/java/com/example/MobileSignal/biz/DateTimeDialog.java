/*
 * Wraps a DateTimePicker in an alert dialog and reports the chosen time through
 * OnDialogConfirmListener. The dialog keeps its own Calendar. DialogDateListener copies each
 * picker change into it and refreshes the title, and the positive button hands that calendar's
 * milliseconds to the listener.
 */
package com.example.MobileSignal.biz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;

import java.util.Calendar;

public class DateTimeDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private DateTimePicker picker;
    /**
     * Read by DialogDateListener and onClick; confirming before any spinner moves returns the
     * passed time unchanged, seconds included.
     */
    Calendar calendar=Calendar.getInstance();
    private OnDialogConfirmListener listener;
    public interface OnDialogConfirmListener{
    	void onConfirm(AlertDialog dialog,long timeInMillis);
    }
    public DateTimeDialog(Context context,long time) {
		super(context);
		picker=new DateTimePicker(context);
		setView(picker);
		picker.setOnDateTimeChangedListener(new DialogDateListener(this));
		setButton(DialogInterface.BUTTON_POSITIVE, "设置", this);
		setButton2("取消", (DialogInterface.OnClickListener)null);
		// The title and the spinners start at the passed time.
		calendar.setTimeInMillis(time);
		picker.calendar.setTimeInMillis(time);
		picker.hour=picker.calendar.get(Calendar.HOUR_OF_DAY);
		picker.minute=picker.calendar.get(Calendar.MINUTE);
		picker.hourPicker.setValue(picker.hour);
		picker.minutePicker.setValue(picker.minute);
		// Must follow the calendar update: the labels are rebuilt around picker.calendar, which
		// held the current time until now.
		picker.populateDays();
		updateTitle(calendar.getTimeInMillis());
		
	}
    void updateTitle(long time){
    	int flags=DateUtils.FORMAT_SHOW_YEAR|DateUtils.FORMAT_SHOW_DATE|DateUtils.FORMAT_SHOW_TIME;
    	setTitle(DateUtils.formatDateTime(getContext(), time, flags));
    }
    public void setOnDialogConfirmListener(OnDialogConfirmListener listener){
    	this.listener=listener;
    }


	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(listener!=null){
			listener.onConfirm(this, calendar.getTimeInMillis());
		}
	}


}
