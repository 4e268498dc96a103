/*
 * Handles the trial-status reply for WelcomeActivity. Every reply closes the progress dialog and
 * sets trialAllowed true, and an empty reply or bad JSON shows the network error dialog. Otherwise
 * the first object's five trial fields are saved, skipping empty ones, and numExceed with overdue
 * picks the dialog and trialInfoView text. "0" with "0" shows remaining time, "0" with "1" shows
 * expired, and numExceed "1" shows the device limit. Any other combination saves the fields and
 * shows nothing.
 */
package com.example.MobileSignal;

import com.example.MobileSignal.callback.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class TrialStatusCallback extends HttpCallback {

	final WelcomeActivity activity;

    TrialStatusCallback(WelcomeActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onSuccess(String s) {
		activity.dialog.dismiss();
		WelcomeActivity.trialAllowed = true;
		if ((s == null) || "".equals(s)) {
			activity.dialog.dismiss();
			activity.showNetworkErrorDialog();
		} else {				

			try {
				StringBuilder respStr = new StringBuilder();
				respStr.append(s);
				// Six leading characters are dropped before parsing; StringBuilder.delete clamps
				// to the length, so a reply of six or fewer characters becomes empty and fails in
				// the catch.
				respStr.delete(0, 6);
				JSONArray returnedArray = new JSONArray(respStr.toString());
				// An empty array such as "[]" makes get(0) throw JSONException, which also ends in
				// the network error dialog.
				JSONObject jsonObj = (JSONObject) returnedArray.get(0);
				String overdue = jsonObj.getString("o5");//试用期间状态
				String numExceed = jsonObj.getString("ne6");//是否超出试用设备数量
				String trialStart = jsonObj.getString("st7");//试用开始时间
				String trialEnd = jsonObj.getString("et8");//试用结束时间
				String sTime = jsonObj.getString("s9");//试用剩余时间
				if ((overdue == null) || "".equals(overdue)) {
				} else {
					activity.configEditor.putString("overdue", overdue);
				}
				if ((numExceed == null) || "".equals(numExceed)) {
				} else {
					activity.configEditor.putString("numExceed", numExceed);
				}
				if ((trialStart == null) || "".equals(trialStart)) {
				} else {
					activity.configEditor.putString("trialStartTime", trialStart);
				}
				if ((trialEnd == null) || "".equals(trialEnd)) {
				} else {
					activity.configEditor.putString("trialEndTime", trialEnd);
				}
				if ((sTime == null) || "".equals(sTime)) {
				} else {
					activity.configEditor.putString("sTime", sTime);
				}
				activity.configEditor.commit();
				if ("0".equals(numExceed)) {
					if ("0".equals(overdue)) {
						activity.showTrialRemainingDialog();
						// The label reads the just-committed trialEndTime and sTime, so a field
						// left empty in this reply shows the previously saved value.
						activity.trialInfoView.setText("试用到期时间: " 
								+ WelcomeActivity.formatDateMillis(activity.configPrefs.getString("trialEndTime", "")) + "  剩余"
								+ activity.configPrefs.getString("sTime", "0") + "天");
					} else if ("1".equals(overdue)) {
						activity.showTrialExpiredDialog();
						activity.trialInfoView.setText("试用已到期，请安装正式版继续使用");
					}
				} else {
					if ("1".equals(numExceed)) {
						activity.showTrialLimitDialog();
						activity.trialInfoView.setText("试用数量已经达到最大限制，请安装正式版使用");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.dialog.dismiss();
				activity.showNetworkErrorDialog();
			}
		}
	}

	/**
	 * On failure trialAllowed is still set true, just as on success, and the trial label is
	 * cleared.
	 */
	@Override
	public void onError(Throwable ex) {
		super.onError(ex);
		WelcomeActivity.trialAllowed = true;
		activity.dialog.dismiss();
		activity.showNetworkErrorDialog();
		activity.trialInfoView.setText("");
	}

}
