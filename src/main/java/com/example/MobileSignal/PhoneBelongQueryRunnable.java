/*
 * Reads the saved phone number, defaulting to an empty string, and calls queryPhoneBelong with it
 * when "juheBelong" is "NO" or not set.
 */
package com.example.MobileSignal;

/**
 * 输入电话界面-电话归属地查询任务
 * 当配置中聚合数据归属地标记为"NO"时,查询电话归属地
 */
class PhoneBelongQueryRunnable implements Runnable {

    private final InputPhoneActivity activity;

    PhoneBelongQueryRunnable(InputPhoneActivity activity) {
        this.activity = activity;
    }

    public void run() {
        String phone = activity.sp.getString("phone", "");
        if ("NO".equals(activity.sp.getString("juheBelong", "NO"))) {
            activity.queryPhoneBelong(phone);
        }
    }
}
