package com.example.MobileSignal.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the views of one data-traffic row, stored as the row tag, so a reused row skips
 * findViewById.
 */
public class CallItemViewHolder {
    public TextView timeText;
    public TextView addressText;
    public TextView durationText;
    public TextView qualityText;
    public TextView maxText;
    public TextView avgText;
    public TextView sumText;
    public ImageView directionIcon;
    public ImageView qualityIcon;
    public CheckBox checkBox;
}
