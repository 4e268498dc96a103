/*
 * Stores the hour spinner's value in the owner picker's hour field and notifies its listener; the
 * picker's calendar keeps its old hour.
 */
package com.example.MobileSignal.biz;

import android.widget.NumberPicker;

class HourChangeListener implements NumberPicker.OnValueChangeListener {
    final DateTimePicker owner;
    HourChangeListener(DateTimePicker owner){
    	this.owner=owner;
    }
	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
         owner.hour=owner.hourPicker.getValue();
         owner.notifyListener();
	}

}
