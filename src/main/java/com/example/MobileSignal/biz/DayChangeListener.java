/*
 * Shifts the owner picker's calendar by the number of steps the day spinner moved, rebuilds the
 * labels around the new date and notifies the owner's listener.
 */
package com.example.MobileSignal.biz;

import android.widget.NumberPicker;

import java.util.Calendar;

class DayChangeListener implements NumberPicker.OnValueChangeListener {
final DateTimePicker owner;
	DayChangeListener(DateTimePicker owner){
		this.owner=owner;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		owner.calendar.add(Calendar.DATE, newVal-oldVal);	
		owner. populateDays();
		owner.notifyListener();
	}

}
