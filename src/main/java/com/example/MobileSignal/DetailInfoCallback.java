/*
 * Handles the reply to a complaint detail request: it reads the "cai2" value from the objects of
 * the JSON array and saves it as the order number for the stored call id. It then opens the
 * complaint details screen with the complaint given to the constructor. That screen opens even
 * when parsing fails, in which case the database update is skipped.
 */
package com.example.MobileSignal;

import android.content.Intent;
import android.os.Bundle;

import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.http.HttpCallback;
import com.example.MobileSignal.view.DetailedInfoComplainActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the value read from the response and opens the complaint details.
 */
class DetailInfoCallback extends HttpCallback {
    final ComplaintsNewActivity activity;
    private final long callId;
    private final ComplaInfoBean complaInfo;

    DetailInfoCallback(ComplaintsNewActivity activity, long callId, ComplaInfoBean complaInfo) {
        this.activity = activity;
        this.callId = callId;
        this.complaInfo = complaInfo;
    }

    @Override
    public void onSuccess(String response) {
    	String serialNo="";
        try {
			System.out.println("==responseresponseresponse=："+response);
			JSONArray responseArray = new JSONArray(response);
			// Each object overwrites serialNo, so only the last object's value is saved; an empty
			// array writes the initial value.
			for (int i = 0; i < responseArray.length(); i++) {
		    	JSONObject jsonObj = responseArray.getJSONObject(i);
		    	serialNo=jsonObj.getString("cai2");
				System.out.println("==responseresponseresponse222=："+serialNo);
			}	
            this.activity.dataSource.updateOrderNoBySubTime(this.callId,serialNo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        Intent intent = new Intent(this.activity, DetailedInfoComplainActivity.class);
        intent.putExtra("temp", "1");
        Bundle bundle = new Bundle();
        bundle.putSerializable("comInfo", this.complaInfo);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }

    @Override
    public void onFailure(Throwable error) {
        // Failure only runs the base handling, so no details screen opens and nothing is saved.
        super.onFailure(error);
    }
}
