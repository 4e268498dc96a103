/*
 * Caches one record row's child views, kept as the row tag so recycled rows skip lookups.
 */
package com.example.MobileSignal.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecordViewHolder {
	public TextView timeLengthView;
	public TextView numView;
	public TextView timeView;
	public LinearLayout bgLayout;
	public CheckBox checkBox;
}
