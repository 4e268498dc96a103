/*
 * Click handler for the GPS-prompt check box. It swaps the box background to match the checked
 * state and commits the choice under "setGPSshow" in MainActivity's config preferences: "NO" when
 * checked, "YES" when not.
 */
package com.example.MobileSignal;

import android.view.View;
import android.widget.CheckBox;

import com.example.MobileSignal.fujian.R;

//显示GPS勾选框的监听
class GpsPromptCheckListener implements View.OnClickListener {

    private final CheckBox checkBox;
    private final MainActivity activity;

    GpsPromptCheckListener(MainActivity activity, CheckBox checkBox){
        this.activity = activity;
        this.checkBox = checkBox;
    }

    public void onClick(View v) {
        // A CompoundButton toggles before its click listener runs, so isChecked already gives the
        // new state.
        if (checkBox.isChecked()) {
            checkBox.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_radiobutton_select));
            // 记住GPS不提示开关状态
            activity.configEditor.putString("setGPSshow", "NO");
            activity.configEditor.commit();
        } else {
            checkBox.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_radiobutton_not_select));
            // 记住GPS不提示开关状态
            activity.configEditor.putString("setGPSshow", "YES");
            activity.configEditor.commit();
        }
    }
}
