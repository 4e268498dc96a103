/*
 * Plain holder of public view references: one button, one image view and four text views, with no
 * logic of its own.
 */
package com.example.MobileSignal.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class ComplaintDetailHolder {
    public Button actionButton;
    public ImageView iconView;
    public TextView firstText;
    public TextView fourthText;
    public TextView secondText;
    public TextView thirdText;
}
