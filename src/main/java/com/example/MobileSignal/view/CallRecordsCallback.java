/*
 * Handles the server reply that lists complaints with their processing steps, and then reloads the
 * current complaint's steps into the screen. The body is URL-decoded and its first six characters
 * are dropped. The rest is parsed as a JSON array: each complaint's steps are inserted through the
 * activity's dataManager, and then its status row is updated. Whatever happened while parsing, the
 * steps for the activity's complaint are reloaded into progressItems, the refresh icon is
 * re-enabled and message 0 is sent to the activity's handler. On failure only the refresh icon is
 * restored.
 */
package com.example.MobileSignal.view;

import com.example.MobileSignal.http.HttpCallback;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CallRecordsCallback extends HttpCallback {

		final DetailedInfoComplainActivity activity;

		CallRecordsCallback(DetailedInfoComplainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(String response) {
			super.onSuccess(response);
			// The one-argument decode uses the platform's default charset.
			String responseDecode = URLDecoder.decode(response);
			StringBuilder jsonResponse = new StringBuilder(responseDecode);
			// delete clamps the end index to the length, so a decoded reply shorter than six
			// characters becomes an empty string here instead of throwing.
			jsonResponse = jsonResponse.delete(0, 6);
			String jsonFor2 = jsonResponse.toString();
			// With six characters removed, a decoded reply of length 8 leaves two characters and
			// is skipped, so "[]" and shorter remainders never reach the parser.
			if (!"[]".equals(jsonFor2) && jsonFor2.length() > 2
					&& (responseDecode).length() > 8) {
				try {
					JSONArray complaintArray = new JSONArray(
							jsonResponse.toString());
					for (int i = 0; i < complaintArray.length(); i++) {
						com.example.MobileSignal.bean.ComplaInfoBean bean = new com.example.MobileSignal.bean.ComplaInfoBean();
						JSONObject complaintJson = complaintArray.getJSONObject(i);

						// The submit time is the key that ties a complaint row to its step rows in
						// the database.
						long subTime = complaintJson.getLong("st3"); // 提交时间
						bean.setSubTime(subTime); // 提交时间，可用作联表查询
						bean.setProStatus(complaintJson.getString("ps10"));

						// Steps are read only when the cdb field is not the text "null"; otherwise
						// any rows already stored for this submit time are used.
						if (!complaintJson.getString("cdb").equals("null")) {
							JSONArray dealArray = complaintJson
									.getJSONArray("cdb");
							for (int j = 0; j < dealArray.length(); j++) {
								com.example.MobileSignal.bean.CallDetailedBean detailBean = new com.example.MobileSignal.bean.CallDetailedBean();
								JSONObject dealJson = dealArray
										.getJSONObject(j);

								detailBean.setSubTime(subTime); // 提交时间，可用作联表查询
								detailBean.setDealTime(dealJson.getString("dt67"));
								detailBean.setDealDesc(dealJson.getString("dd68"));
								detailBean.setDealState(dealJson.getString("ds69"));

								// 数据库保存
								activity.dataManager.insertCallDetailed(detailBean);
							}

						}
						// The complaint takes its deal state from whichever step the ordered query
						// returns first, read after this reply's steps have been inserted.
						List<com.example.MobileSignal.bean.CallDetailedBean> complainDetailList = activity.dataManager
								.queryCallDetailedOrderedByState(subTime);
						if (complainDetailList != null
								&& complainDetailList.size() > 0) {
							bean.setDealState(complainDetailList.get(0)
									.getDealState());
						}
						// This runs even when no steps exist, so the processing status from ps10
						// is still saved.
						activity.dataManager.updateStatusBySubTime(bean);
					}

				} catch (JSONException e) {
					// The catch is outside the loop, so a bad entry stops the complaints after it
					// while the earlier ones stay saved.
					e.printStackTrace();
				}
			}
			// This runs even when parsing was skipped, so the screen is rebuilt from stored data
			// on an empty reply.
			activity.callDetailList = activity.dataManager.queryCallDetailedBySubTime(activity.complainInfo
					.getSubTime());
			activity.progressItems.clear();
			activity.progressItems.addAll(activity.callDetailList);
			activity.refreshImageView.clearAnimation();
			activity.refreshImageView.setClickable(true);
			activity.handler.sendEmptyMessage(0);
		}

		@Override
		public void onFailure(Throwable error) {
			// No data changes on failure; only the refresh icon becomes usable again.
			super.onFailure(error);
			activity.refreshImageView.clearAnimation();
			activity.refreshImageView.setClickable(true);
		}
	}
