/*
 * Caches the eight subviews that ComplaintAdapter finds once per inflated row and reads back from
 * the view tag.
 */
package com.example.MobileSignal.adapter;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public class ComplaintItemHolder {
    /**
     * Shows the start date as MM/dd, not an address.
     */
    public TextView addressText;
    public CheckBox checkBox;
    public ImageView directionImage;
    public TextView durationText;
    public ImageView qualityImage;
    public TextView qualityText;
    public TextView numberText;
    public TextView timeText;
}
