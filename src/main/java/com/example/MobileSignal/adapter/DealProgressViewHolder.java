/*
 * Holds a progress row's time and description views for reuse.
 */
package com.example.MobileSignal.adapter;

import android.widget.TextView;

public class DealProgressViewHolder {
    TextView timeView; // 时间
    TextView descView; // 状态
}
