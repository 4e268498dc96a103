/*
 * Parses the ranking reply, a JSON object. Each entry of "rankingInfo" becomes a RankListBean and
 * goes to updateList. "rankingUser" and "countUser" are then sent as message 1 to the activity's
 * handler. RankListHandler reads them under the keys "rankListBeanJSON" and "countUserJSON".
 */
package com.example.MobileSignal.view;

import android.os.Bundle;
import android.os.Message;

import com.example.MobileSignal.bean.RankListBean;
import com.example.MobileSignal.http.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RankListCallback extends HttpCallback {
		final RankListActivity activity;

		RankListCallback(RankListActivity activity){
			this.activity = activity;
		}

		@Override
		public void onSuccess(String t) {
			System.out.println("==jsonjsonjsonjson==response==:"+t);
			try {
				if (t != null) {
					List<RankListBean> rankingInfo = new ArrayList<RankListBean>();
					// A JSONException at any step is caught and printed, and the message is not
					// sent. The list is already updated if the exception comes after updateList.
					JSONObject jObject = new JSONObject(t);
					JSONArray jaRankingInfo = jObject.getJSONArray("rankingInfo");

					System.out.println("==jsonjsonjsonjson==response=jaRankingInfo=:"+jaRankingInfo);
					System.out.println("==jsonjsonjsonjson==response=jaRankingInfo.length()=:"+jaRankingInfo.length());
					
					for (int i = 0; i < jaRankingInfo.length(); i++) {
						JSONObject joList = jaRankingInfo.getJSONObject(i);
						System.out.println("==jsonjsonjsonjson==response=joList=:"+joList);
						RankListBean rankList = new RankListBean();
						rankList.setRanking(joList.getString("ranking"));// 排名
						// The entry's "timeData" and "complaintData" are stored as rankingTime and
						// rankingNum.
						rankList.setRankingTime(joList.getString("timeData"));// 时间
						rankList.setRankingNum(joList.getString("complaintData"));// 次数
						rankingInfo.add(rankList);
					}
					//添加ListView
					activity.updateList(rankingInfo);

					JSONObject joRankingUser = jObject.getJSONObject("rankingUser");
					System.out.println("==jsonjsonjsonjson==response=joRankingUser=:"+joRankingUser);
	
					RankListBean rankListJson = new RankListBean();
					
					String timeData = joRankingUser.getString("timeData");
					String complaintData = joRankingUser.getString("complaintData");
					String ranking = joRankingUser.getString("ranking");
	
					// Empty fields become "0", so the handler can parse the time as a long and
					// always has text to show.
					if("".equals(timeData)) {
						timeData = "0";
					}
					if("".equals(complaintData)) {
						complaintData = "0";
					}
					if("".equals(ranking)) {
						ranking = "0";
					}
	
					rankListJson.setRanking(ranking);// 排名
					rankListJson.setRankingTime(timeData);// 时间--毫秒
					rankListJson.setRankingNum(complaintData);// 次数
					
					String countUserJSON = jObject.getString("countUser");
					System.out.println("==jsonjsonjsonjson==response=v=:"+countUserJSON);
					if("".equals(countUserJSON)) {
						countUserJSON = "0";
					}
	
					Message msg = new Message();
					msg.what = 1;
					// getData creates the message's Bundle when it has none, so these puts reach
					// the handler.
					Bundle b = msg.getData();
					b.putSerializable("rankListBeanJSON", rankListJson);
					b.putString("countUserJSON", countUserJSON);
					
					activity.handler.sendMessage(msg);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void onFailure(Throwable t) {
			// A failure only runs the base callback; no message is sent, so the screen keeps its
			// previous values.
			super.onFailure(t);
		}
	}
