package com.example.MobileSignal.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches the four views of one push row that PushAdapter finds on inflation and reads back from
 * the tag.
 */
public class PushItemHolder {
    public TextView contentText;
    public CheckBox checkBox;
    public TextView timeText;
    public TextView titleText;
}
