/*
 * Keeps the traffic retention field of DataCleanSetActivity within 1 to 30 days while the user
 * types. Each change is parsed as an integer. A value out of range is replaced by the nearest
 * bound, the cursor moves to the end, and a toast states the limit.
 */
package com.example.MobileSignal;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 日常流量清理设置-保存时间输入框监听器
 * 验证流量数据保存时间的输入值范围(1-30天)
 */
class TrafficSaveTimeWatcher implements TextWatcher {

    private final DataCleanSetActivity activity;

    TrafficSaveTimeWatcher(DataCleanSetActivity activity){
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // An empty field is left empty with only the cursor moved to the end, so the user can
        // clear the field and retype.
        if ("".equals(s.toString())) {
            activity.trafficSaveTimeInput.setSelection(activity.trafficSaveTimeInput.getText()
                    .length());
        } else {
            int trafficNumber;
            try {
                trafficNumber = Integer.valueOf(s.toString());
            } catch (NumberFormatException e) {
                // Text that does not parse as an int, such as a number too large for int, is not
                // clamped here; the save button rejects it later.
                return;
            }
            // Example: typing "0" becomes "1" and "31" becomes "30". The setText call fires this
            // watcher again with the bound, which is in range, so the handling stops there.
            if(trafficNumber < 1) {
                activity.trafficSaveTimeInput.setText("1");
                activity.trafficSaveTimeInput.setSelection(activity.trafficSaveTimeInput.getText()
                        .length());
                Toast.makeText(activity, "最低保存时间为 1  天", Toast.LENGTH_SHORT).show();
            } else if(trafficNumber > 30) {
                activity.trafficSaveTimeInput.setText("30");
                activity.trafficSaveTimeInput.setSelection(activity.trafficSaveTimeInput.getText()
                        .length());
                Toast.makeText(activity, "最长保存时间为 30  天", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void afterTextChanged(Editable s) {

    }

}
