/*
 * Caches the views RecordAdapter finds once per inflated row: duration, count, date, background
 * layout and checkbox.
 */
package com.example.MobileSignal.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RecordItemHolder {
    public CheckBox checkBox;
    public TextView durationText;
    public LinearLayout layout;
    public TextView numText;
    public TextView timeText;
}
