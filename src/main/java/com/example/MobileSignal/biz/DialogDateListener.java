/*
 * Copies each picker change into the owning dialog's calendar with seconds set to zero, leaving
 * milliseconds as they were, and shows the result as the dialog title; confirming returns that
 * calendar's time.
 */
package com.example.MobileSignal.biz;

import java.util.Calendar;

class DialogDateListener implements DateTimePicker.OnDateTimeChangedListener {
   final DateTimeDialog owner;
    DialogDateListener(DateTimeDialog owner){
    	this.owner=owner;
    }
	@Override
	public void onDateTimeChanged(DateTimePicker picker, int year,
			int month, int day, int hour, int minute) {
		
		owner.calendar.set(Calendar.YEAR, year);
		owner.calendar.set(Calendar.MONTH, month);
		owner.calendar.set(Calendar.DAY_OF_MONTH, day);
		owner.calendar.set(Calendar.HOUR_OF_DAY, hour);
		owner.calendar.set(Calendar.MINUTE, minute);
		owner.calendar.set(Calendar.SECOND,0);
		owner.updateTitle(owner.calendar.getTimeInMillis());
	}

}
