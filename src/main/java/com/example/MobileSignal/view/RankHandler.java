/*
 * Runs ranking work on the handler's thread. Codes 0, 1 and 2 call loadData, loadData_zhou and
 * loadData_yue. Code 3 carries the RankListBean from RankTopCallback and fills the four ranking
 * text views.
 */
package com.example.MobileSignal.view;

import android.os.Handler;
import android.os.Message;

import com.example.MobileSignal.bean.RankListBean;

class RankHandler extends Handler {
		final RankActivity activity;

		RankHandler(RankActivity activity){
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case 0:
				activity.loadData();
				break;
			case 1:
				activity.loadData_zhou();
				break;
			case 2:
				activity.loadData_yue();
				break;
			case 3:
				RankListBean rankListBeanJSON = (RankListBean)msg.getData().getSerializable("rankListBeanJSON");
				//在线时长排行
				activity.tv_online_data_today_rank.setText(rankListBeanJSON.getTimeRanking());
				//在线时长排行（累计时长）毫秒 long
				long timeData = Long.parseLong(rankListBeanJSON.getTimeData());
				// A total below 60000 ms shows "0": 59999 gives "0", 60000 is formatted. The
				// callback turns empty text into "0", but non-numeric text would throw
				// NumberFormatException.
				activity.tv_online_data_cumulative_time.setText(timeData >= 60000 ? activity.formatDuration(timeData) : "0");
				//投诉达人排行
				activity.tv_complaints_data_today_rank.setText(rankListBeanJSON.getComplaintRanking());
				//投诉（数据）
				activity.tv_complaints_date_number.setText(rankListBeanJSON.getComplaintData());
				break;
			}
		}
	}
