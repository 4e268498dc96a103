package com.example.MobileSignal.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Caches the views of one row of the complaint list (complain_success_item), stored as the row tag.
 */
public class ComplaintViewHolder {
    public TextView timeView;
    public TextView addressView;
    public TextView problemView;
    public TextView progressView;
    public ImageView qualityIcon;
    public TextView qualityText;
    public TextView dataTypeView;
    public TextView phoneView;
    public TextView submitFailView;
    public ImageView submitFailIcon;
    public LinearLayout submitFailLayout;
    public TextView dataQualityView;
}
