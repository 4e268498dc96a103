/*
 * Plain holder of public view references for one button and four text views, with no logic.
 */
package com.example.MobileSignal.adapter;

import android.widget.Button;
import android.widget.TextView;

public class ComplaintSimpleHolder {
    public Button actionButton;
    public TextView firstText;
    public TextView fourthText;
    public TextView secondText;
    public TextView thirdText;
}
