/*
 * Caches one record-item row's child views, kept as the row tag so recycled rows skip lookups.
 */
package com.example.MobileSignal.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecordItemViewHolder {
	public TextView startTimeView;
	public TextView stopTimeView;
	public TextView numView;
	
	public LinearLayout bgLayout;
	public CheckBox checkBox;
}
