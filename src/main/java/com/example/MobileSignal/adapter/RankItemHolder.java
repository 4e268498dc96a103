/*
 * Caches the views RankAdapter finds once per inflated row: rank, duration, count, background
 * layout and checkbox.
 */
package com.example.MobileSignal.adapter;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

public class RankItemHolder {
    public CheckBox checkBox;
    public TextView durationText;
    public LinearLayout layout;
    public TextView numText;
    public TextView rankText;
}
