/*
 * Reads the user's summary ranks from a JSON array reply, using only its first object. Its four
 * fields are stored in a RankListBean, with empty text replaced by "0", and sent as message 3 to
 * RankHandler.
 */
package com.example.MobileSignal.view;

import android.os.Message;

import com.example.MobileSignal.bean.RankListBean;
import com.example.MobileSignal.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RankTopCallback extends HttpCallback {
		final RankActivity activity;

		RankTopCallback(RankActivity activity){
			this.activity = activity;
		}

		@Override
		public void onSuccess(String t) {
			System.out.println("==jsonjsonjsonjson==response==:"+t);
			if (t != null) {
				try {
					// A non-array reply, an empty array or a missing field throws JSONException.
					// The empty catch then drops the reply, so no message is sent and the views
					// keep their old text.
					JSONArray jObject = new JSONArray(t);
					JSONObject jo = jObject.getJSONObject(0);
					System.out.println("==jsonjsonjsonjson==response=jojo=:"+jObject.getJSONObject(0));
					
					String timeRanking = jo.getString("timeRanking");
					String timeData = jo.getString("timeData");
					String complaintRanking = jo.getString("complaintRanking");
					String complaintData = jo.getString("complaintData");
					
					if("".equals(timeRanking)){
						timeRanking = "0";//在线排行
					}
					// Without this default, RankHandler's Long.parseLong would get an empty string
					// for timeData.
					if("".equals(timeData)) {
						timeData = "0";//在线时长
					}
					if("".equals(complaintRanking)) {
						complaintRanking = "0";//投诉排行
					}
					if("".equals(complaintData)) {
						complaintData = "0";//投诉次数
					}
					//将数据保存进bean，并发送进行UI更新
					RankListBean rankListBean = new RankListBean();
					rankListBean.setTimeRanking(timeRanking);//在线时长排行
					rankListBean.setTimeData(timeData);//在线时长
					rankListBean.setComplaintRanking(complaintRanking);//投诉排行
					rankListBean.setComplaintData(complaintData);//投诉次数
					Message msg = new Message();
					msg.what = 3;
					msg.getData().putSerializable("rankListBeanJSON", rankListBean);
					activity.handler.sendMessage(msg);
					
					System.out.println("==jsonjsonjsonjson==response=rrrr=:"+timeRanking+"--:"+timeData);
					System.out.println("==jsonjsonjsonjson==response=ssss=:"+complaintRanking+"--:"+complaintData);
				}catch (JSONException e){
				}
			}
		}

		@Override
		public void onFailure(Throwable t) {
			// A failure only runs the base callback; RankHandler receives nothing.
			super.onFailure(t);
		}
	}
