/*
 * Handles the reply to a complaint base-info request: it URL-decodes the body, drops its first six
 * characters and parses the rest as a JSON array of complaints. For each complaint it stores every
 * processing step from "cdb" as a call-detail row keyed by the submit time. It then reads that
 * time's rows back ordered by state and writes the complaint's status into the stored row. On
 * success and on failure it posts message 3 to the activity handler, so the screen reloads whether
 * or not data arrived.
 */
package com.example.MobileSignal;

import android.util.Log;

import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.http.HttpCallback;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *投诉基础信息回调
 *
 */
class ComplaintInfoCallback extends HttpCallback {
    final ComplaintsNewActivity activity;

    ComplaintInfoCallback(ComplaintsNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        String decodedResponse = URLDecoder.decode(response);
        // The first six characters precede the JSON array
        StringBuilder builder = new StringBuilder().append(decodedResponse).delete(0, 6);
        // Parsing is skipped for an empty array or a near-empty body; a body of exactly eight
        // characters leaves two after the trim and fails both length tests.
        if (!"[]".equals(builder.toString()) && builder.toString().length() > 2 && decodedResponse.length() > 8) {
            try {
                JSONArray responseArray = new JSONArray(builder.toString());
                for (int i = 0; i < responseArray.length(); i++) {
                    ComplaInfoBean complaInfo = new ComplaInfoBean();
                    JSONObject jsonObj = responseArray.getJSONObject(i);
                    //提交时间
                    long submitTime = jsonObj.getLong("st3");
                    complaInfo.setSubTime(submitTime);
                    String proStatus = jsonObj.getString("ps10");
                    complaInfo.setProStatus(proStatus);
                    // The string "null" marks a complaint without processing steps, so the array
                    // read is skipped for it.
                    if (!jsonObj.getString("cdb").equals("null")) {
                        JSONArray detailedArray = jsonObj.getJSONArray("cdb");
                        for (int j = 0; j < detailedArray.length(); j++) {
                            CallDetailedBean detailed = new CallDetailedBean();
                            JSONObject detailedObj = detailedArray.getJSONObject(j);
                            detailed.setSubTime(submitTime);
                            detailed.setDealTime(detailedObj.getString("dt67"));
                            detailed.setDealDesc(detailedObj.getString("dd68"));
                            detailed.setDealState(detailedObj.getString("ds69"));
                            this.activity.dataSource.insertCallDetailed(detailed);
                        }
                    }
                    // The query runs after the inserts so the steps just stored are included; the
                    // first row's state becomes the complaint's deal state.
                    List<CallDetailedBean> list = this.activity.dataSource.queryCallDetailedOrderedByState(submitTime);
                    if (list != null && list.size() > 0) {
                        //处理结果
                        String dealState = list.get(0).getDealState();
                        complaInfo.setDealState(dealState);
                    }
                    this.activity.dataSource.updateStatusBySubTime(complaInfo);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Posted after the try block, so the refresh happens even when the JSON could not be
        // parsed.
        this.activity.handler.sendEmptyMessage(3);
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        this.activity.handler.sendEmptyMessage(3);
        Log.d("response", "基础信息响应错误");
    }
}
