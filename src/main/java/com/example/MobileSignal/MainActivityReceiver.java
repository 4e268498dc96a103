/*
 * Dispatches broadcasts for MainActivity by matching the action against the activity's
 * actionPrefix plus a fixed suffix. The version-check action runs the update check unless
 * "versionShow" is set to something other than "SHOW". The save-complaints action opens the
 * Complaint tab and collapses the status bar. The push-message action shows or hides the push dot
 * from a stored count. Actions that match none of the branches are ignored.
 */
package com.example.MobileSignal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.MobileSignal.biz.JsonHelper;

/**
 * 主界面广播接收器
 * 用于接收各种应用内广播并执行相应的处理逻辑
 */
class MainActivityReceiver extends BroadcastReceiver{

    private final MainActivity activity;

    MainActivityReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 获取版本更新提示配置
        String versionShowStr = activity.configPref.getString("versionShow", "SHOW");
        // 接收NQMAgent版本检测广播
        String action = intent.getAction();
        // The prefix is part of every action compared here, so a broadcast sent with a different
        // prefix matches no branch.
        if (action.equals(activity.actionPrefix + "android.intent.action.NQMAgent.updateVersion")) {
            // "versionShow" defaults to "SHOW", so the check runs unless the user has stored
            // another value.
            if ("SHOW".equals(versionShowStr)) {
                activity.checkAppVersion();
            }  else {
                Toast.makeText(context, "已关闭自动检测开关", Toast.LENGTH_SHORT).show();
            }
        }  else if (action.equals(activity.actionPrefix + "android.intent.action.mobileSignal.push")) {
            // 接收推送广播，将数据转换为JSON并替换字段名
            JsonHelper jsonHelper = new JsonHelper();
            // Every occurrence of these words in the JSON text is replaced, whether it is a key or
            // part of a value.
            String appliJson = jsonHelper.toJson2(activity.helper.getAllBasicInfo());
            appliJson = appliJson.replace("imei", "i7");
            appliJson = appliJson.replace("imsi", "i8");
            appliJson = appliJson.replace("msisdn", "m9");
        }  else if (action.equals(activity.actionPrefix + "android.intent.action.iWantToComplaints.refresh")) {
            // 不做处理

        }  else if (action.equals(activity.actionPrefix + "android.intent.action.saveComplaints.refresh")) {
            // 保存投诉后切换到投诉页面
            activity.complaintButton.setChecked(true);
            activity.tabHost.setCurrentTabByTag("Complaint");
            MainActivity.collapseStatusBar(activity);
        } else if (action.equals(activity.actionPrefix + "android.intent.action.pushMessage")) {
            // 接收推送消息,显示消息红点
            int messageNum = activity.configPref.getInt("NOTIFICATION_PUSH", 0);
            // A count of 0 or a missing key hides the dot; any positive count shows it.
            if(messageNum > 0){
                activity.mPushDot.setVisibility(View.VISIBLE);
            }else {
                activity.mPushDot.setVisibility(View.GONE);
            }
        }
    }
}
