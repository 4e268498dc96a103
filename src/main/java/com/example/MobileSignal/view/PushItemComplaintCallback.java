/*
 * Refreshes a complaint's progress from the server reply. Every complaint in the reply and its
 * deal records are written to dataHelper. Then the records of currentComplaint are reloaded, the
 * refresh button is restored, and message 0 is posted to the handler, which redraws the progress
 * list.
 */
package com.example.MobileSignal.view;

import com.example.MobileSignal.bean.CallDetailedBean;
import com.example.MobileSignal.bean.ComplaInfoBean;
import com.example.MobileSignal.http.HttpCallback;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PushItemComplaintCallback extends HttpCallback {
		final PushItemActivity activity;

		PushItemComplaintCallback(PushItemActivity activity){
			this.activity = activity;
		}

		@Override
		public void onSuccess(String t) {
			super.onSuccess(t);
			// The reply is URL-decoded, its first six characters are dropped, and the rest is
			// parsed as a JSON array. Parsing is skipped when the rest is "[]" or two characters
			// or fewer, or the decoded text is eight characters or fewer.
			String ts = URLDecoder.decode(t);
			// 去掉前6个字符
			String data = new StringBuilder().append(ts).delete(0, 6).toString();
			//有数据 则解析
			if (!"[]".equals(data) && data.length() > 2 && ts.length() > 8) {
				try {
					JSONArray array = new JSONArray(
							data);
					for (int i = 0; i < array.length(); i++) {
						// The st3 submit time links a complaint to its records: each record is
						// stored with it, and the later query and update use it.
						ComplaInfoBean complaInfo = new ComplaInfoBean();
						JSONObject object = array.getJSONObject(i);
						long subTime = object.getLong("st3"); // 提交时间
						complaInfo.setSubTime(subTime);
						complaInfo.setProStatus(object.getString("ps10"));
						// getString gives the text "null" for a JSON null, which this check skips;
						// a missing "cdb" key throws JSONException and ends the loop.
						if(!object.getString("cdb").equals("null")){//判断是否有进展状态
							JSONArray dealRecord = object.getJSONArray("cdb");
							for (int j = 0; j < dealRecord.length(); j++) {
								CallDetailedBean complaDetailedInfo = new CallDetailedBean();
								JSONObject object2 = dealRecord.getJSONObject(j);
								complaDetailedInfo.setSubTime(subTime);
								complaDetailedInfo.setDealTime(object2
										.getString("dt67")); // 受理时间
								complaDetailedInfo.setDealDesc(object2
										.getString("dd68")); // 受理描述
								complaDetailedInfo.setDealState(object2
										.getString("ds69")); // 受理状态
								activity.dataHelper.insertCallDetailed(complaDetailedInfo);

							}
						}
						// The first row of the state-ordered query supplies the complaint's deal
						// state; with no rows, only the ps10 status is set.
						List<CallDetailedBean> _records = activity.dataHelper.queryCallDetailedOrderedByState(subTime);
						if (null != _records && _records.size() > 0) {
							CallDetailedBean bean = _records.get(0);
							complaInfo.setDealState(bean.getDealState());
						}

						activity.dataHelper.updateStatusBySubTime(complaInfo);
					}
				} catch (JSONException e) {
					// Entries parsed before the exception are already stored, because each one is
					// written inside the loop.
					e.printStackTrace();
				}
			}
			
			//填充进展记录
			activity.dealRecords = activity.dataHelper.queryCallDetailedBySubTime(activity.currentComplaint.getSubTime());
			// Runs whether parsing happened, was skipped or failed. clear and addAll keep the same
			// progressRecords object, so anything holding it sees the new rows.
			activity.progressRecords.clear();
			activity.progressRecords.addAll(activity.dealRecords);
			
			activity.refreshButton.clearAnimation();//清除图标动画
			activity.refreshButton.setClickable(true);//可点
			
			//填充进展情况listView
			activity.handler.sendEmptyMessage(0);
			
		}

		@Override
		public void onFailure(Throwable t) {
			// On failure only the refresh button is restored; the stored records and the list stay
			// as they were.
			super.onFailure(t);
			activity.refreshButton.clearAnimation();
			activity.refreshButton.setClickable(true);
		}
	}
