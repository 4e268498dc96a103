/*
 * Handles the 15-minute option in the cycle chooser. It writes the cycle label on the owning
 * fragment, rewrites the description text for a 15-minute report, then closes the chooser.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

class Cycle15MinClickListener implements View.OnClickListener {
    final CycleChooserClickListener chooser;
    private final TextView cycleLabel;
    private final Dialog chooserDialog;

    Cycle15MinClickListener(CycleChooserClickListener chooser, TextView cycleLabel, Dialog chooserDialog) {
        this.chooser = chooser;
        this.cycleLabel = cycleLabel;
        this.chooserDialog = chooserDialog;
    }

    public void onClick(View view) {
        // StartMonitorClickListener matches this exact text to store 900 * 1000 = 900000 ms, so it
        // must stay identical.
        this.chooser.owner.cycleText.setText("15 分钟");
        this.cycleLabel.setText("开启后，将会在（非WIFI环境）上网时监测手机信号质量，15分钟生成一次数据质量报告。监测不会涉及到用户的任何隐私，不会影响上网速率。");
        this.chooserDialog.dismiss();
    }
}
