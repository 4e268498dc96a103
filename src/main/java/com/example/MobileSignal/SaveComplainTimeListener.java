/*
 * Save handler for the complaint retention field. It rejects empty or non-integer text with a
 * toast, and otherwise commits the number of days as "complainSaveTime" and confirms the save.
 */
package com.example.MobileSignal;

import android.view.View;
import android.widget.Toast;

/**
 * 日常投诉清理设置-保存投诉时间按钮监听器
 * 验证并保存投诉数据的保存时间设置
 */
class SaveComplainTimeListener implements View.OnClickListener {

    private final DataReportCleanSetActivity activity;

    SaveComplainTimeListener(DataReportCleanSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // 获取投诉保存时间输入值
        String complainDay = activity.reportSaveTimeInput.getText().toString().trim();

        // 验证输入不能为空
        if ("".equals(complainDay)) {
            Toast.makeText(activity, "数据保存时间不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // 保存投诉数据保存时间(单位:天)
            int days;
            try {
                // trim has already removed surrounding spaces, so " 7 " parses as 7. Text such as
                // "7d" fails and nothing is stored.
                days = Integer.parseInt(complainDay);
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "数据保存时间格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            // No range check happens here. The value relies on ComplainSaveTimeWatcher having
            // replaced out-of-range integers with 1 or 30.
            activity.prefsEditor.putInt("complainSaveTime", days);
            activity.prefsEditor.commit();
            Toast.makeText(activity, "设置保存成功", Toast.LENGTH_SHORT).show();
        }
    }
}
