/*
 * Caches one speed row's network, date, time, speed, delay and checkbox views for reuse through
 * the row tag.
 */
package com.example.MobileSignal.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class SpeedViewHolder {
	public TextView networkView;
	public TextView timeView;
	public TextView dateView;
	public TextView downSpeedView;
	public TextView upSpeedView;
	public TextView networkDelayView;
	
	public CheckBox checkBox;
}
