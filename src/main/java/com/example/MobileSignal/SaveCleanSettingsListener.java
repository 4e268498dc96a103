/*
 * Save handler for the traffic and call retention fields. Both values must be non-empty integers.
 * They are then stored as "trafficSaveTime" and "callSaveTime" in one commit, and a toast confirms
 * the save.
 */
package com.example.MobileSignal;

import android.view.View;
import android.widget.Toast;

/**
 * 日常流量清理设置-保存设置按钮监听器
 * 验证并保存流量和通话数据的保存时间设置
 */
class SaveCleanSettingsListener implements View.OnClickListener {

    private final DataCleanSetActivity activity;

    SaveCleanSettingsListener(DataCleanSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // 获取流量和通话保存时间输入值
        String trafficDay = activity.trafficSaveTimeInput.getText().toString().trim();
        String callDay = activity.callSaveTimeInput.getText().toString().trim();

        // 验证输入不能为空
        if ("".equals(trafficDay) || "".equals(callDay)) {
            Toast.makeText(activity, "数据保存时间不能为空", Toast.LENGTH_SHORT).show();
        } else {
            int trafficValue;
            int callValue;
            try {
                // Both values are parsed before anything is written, so one bad field means
                // neither value is saved.
                trafficValue = Integer.valueOf(trafficDay);
                callValue = Integer.valueOf(callDay);
            } catch (NumberFormatException e) {
                Toast.makeText(activity, "数据保存时间格式不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            // 保存流量和通话数据保存时间(单位:天)
            activity.prefsEditor.putInt("trafficSaveTime", trafficValue);
            activity.prefsEditor.putInt("callSaveTime", callValue);
            activity.prefsEditor.commit();
            Toast.makeText(activity, "设置保存成功", Toast.LENGTH_SHORT).show();
        }
    }
}
