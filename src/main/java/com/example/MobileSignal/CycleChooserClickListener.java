/*
 * Opens the monitoring-cycle chooser. Each click inflates a fresh layout, shows it in a dialog
 * anchored to the bottom of the screen, and wires five interval buttons plus a cancel area to
 * their listeners. Each interval listener gets this object, through which it reaches the owning
 * fragment's cycleText. It also gets the description label and the dialog, so it can update both
 * texts and dismiss the dialog itself.
 */
package com.example.MobileSignal;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.MobileSignal.fujian.R;

class CycleChooserClickListener implements View.OnClickListener {
    final TrafficFragment owner;
    /**
     * Description label passed on to every interval listener, which rewrites it with the chosen
     * interval's sentence.
     */
    private final TextView cycleLabel;

    CycleChooserClickListener(TrafficFragment owner,
                              TextView cycleLabel) {
        this.owner = owner;
        this.cycleLabel = cycleLabel;
    }

    public void onClick(View view) {
        // A new layout and a new dialog are built on every click, so the listeners below are
        // attached to fresh buttons each time.
        View chooserViewLayout = LayoutInflater
                .from(this.owner.getActivity()).inflate(
                        R.layout.traffic_time_choose, null);
        Dialog chooserDialog = new Dialog(this.owner.getActivity(),
                R.style.personal_userimg_edit1);
        chooserDialog.setContentView(chooserViewLayout);
        Window window = chooserDialog.getWindow();
        // The dialog sits at the bottom of the screen.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.mystyle);
        // The listeners are attached after show() but within this same click callback, so they are
        // in place before any tap on the dialog can be handled.
        chooserDialog.show();

        ((Button) chooserViewLayout.findViewById(R.id.btn_one_5))
                .setOnClickListener(new Cycle5MinClickListener(this,
                        this.cycleLabel, chooserDialog));
        ((Button) chooserViewLayout.findViewById(R.id.btn_one_10))
                .setOnClickListener(new Cycle10MinClickListener(this,
                        this.cycleLabel, chooserDialog));
        ((Button) chooserViewLayout.findViewById(R.id.btn_one_15))
                .setOnClickListener(new Cycle15MinClickListener(this,
                        this.cycleLabel, chooserDialog));
        ((Button) chooserViewLayout.findViewById(R.id.btn_one_30))
                .setOnClickListener(new Cycle30MinClickListener(this,
                        this.cycleLabel, chooserDialog));
        ((Button) chooserViewLayout.findViewById(R.id.btn_one_60))
                .setOnClickListener(new Cycle60MinClickListener(this,
                        this.cycleLabel, chooserDialog));
        ((LinearLayout) chooserViewLayout.findViewById(R.id.btn_one_cacle)).setOnClickListener(new CycleCancelClickListener(this, chooserDialog));
    }
}
