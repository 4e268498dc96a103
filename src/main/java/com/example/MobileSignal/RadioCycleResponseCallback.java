/*
 * Reads radioCollectCycle from the first object of the server's JSON array and commits it as a
 * long under "radioCollectCycleOnline" in InputPhoneActivity's preferences.
 */
package com.example.MobileSignal;

import com.example.MobileSignal.callback.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 输入电话界面-采集周期响应回调
 * 处理服务器返回的radioCollectCycle配置,并保存到本地配置
 */
class RadioCycleResponseCallback extends HttpCallback {

    private final InputPhoneActivity activity;

    RadioCycleResponseCallback(InputPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        try {
            JSONArray array = new JSONArray(t);
            JSONObject object = (JSONObject) array.get(0);
            String radioCollectCycle = object.getString("radioCollectCycle");
            // The cast truncates toward zero, so "15.9" is stored as 15.
            activity.edit.putLong("radioCollectCycleOnline", (long) Double.parseDouble(radioCollectCycle));
            activity.edit.commit();
        } catch (Exception e) {
            // Malformed JSON, an empty array or a missing key leaves the stored value unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable t) {
        super.onFailure(t);
    }
}
