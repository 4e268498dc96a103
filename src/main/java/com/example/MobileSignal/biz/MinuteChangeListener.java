/*
 * Stores the minute spinner's value in the owner picker's minute field and notifies its listener;
 * the picker's calendar keeps its old minute.
 */
package com.example.MobileSignal.biz;

import android.widget.NumberPicker;

class MinuteChangeListener implements NumberPicker.OnValueChangeListener {
final DateTimePicker owner;
	MinuteChangeListener(DateTimePicker owner){
		this.owner=owner;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
	        owner.minute=owner.minutePicker.getValue();
	        owner.notifyListener();
	}

}
