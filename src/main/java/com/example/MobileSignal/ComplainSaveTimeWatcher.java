/*
 * Keeps the complaint retention field of DataReportCleanSetActivity within 1 to 30 days while the
 * user types. Each change is parsed as an integer. A value out of range is replaced by the nearest
 * bound, the cursor moves to the end, and a toast states the limit.
 */
package com.example.MobileSignal;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

/**
 * 日常投诉清理设置-投诉保存时间输入框监听器
 * 验证投诉数据保存时间的输入值范围(1-30天)
 */
class ComplainSaveTimeWatcher implements TextWatcher {

    private final DataReportCleanSetActivity activity;

    ComplainSaveTimeWatcher(DataReportCleanSetActivity activity) {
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
            activity.reportSaveTimeInput.setSelection(activity.reportSaveTimeInput.getText().length());
        } else {
            int complainNumber;
            try {
                complainNumber = Integer.valueOf(s.toString());
            } catch (NumberFormatException e) {
                // Text that does not parse as an int, such as a number too large for int, is not
                // clamped here; the save button rejects it later.
                return;
            }
            // Example: typing "0" becomes "1" and "99" becomes "30". The setText call fires this
            // watcher again with the bound, which is in range, so the handling stops there.
            if (complainNumber < 1) {
                activity.reportSaveTimeInput.setText("1");
                activity.reportSaveTimeInput.setSelection(activity.reportSaveTimeInput.getText().length());
                Toast.makeText(activity, "最低保存时间为 1  天", Toast.LENGTH_SHORT).show();
            } else if (complainNumber > 30) {
                activity.reportSaveTimeInput.setText("30");
                activity.reportSaveTimeInput.setSelection(activity.reportSaveTimeInput.getText().length());
                Toast.makeText(activity, "最长保存时间为 30  天", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void afterTextChanged(Editable s) {

    }

}
