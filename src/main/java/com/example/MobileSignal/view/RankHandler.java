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
			// Codes 0–2 load daily, weekly and monthly stats. Code 3 carries a RankListBean from
			// RankTopCallback under "rankListBeanJSON".
			switch(msg.what) {
			case 0:
				activity.loadDailyStats();
				break;
			case 1:
				activity.loadWeeklyStats();
				break;
			case 2:
				activity.loadMonthlyStats();
				break;
			case 3:
				// timeData must be a millisecond number string. RankTopCallback turns empty values
				// into "0" so parseLong succeeds.
				RankListBean rankListBeanJSON = (RankListBean)msg.getData().getSerializable("rankListBeanJSON");
				//在线时长排行
				activity.onlineDataTodayRank.setText(rankListBeanJSON.getTimeRanking());
				//在线时长排行（累计时长）毫秒 long
				activity.onlineDataCumulativeTime.setText(activity.formatDuration(Long.parseLong(rankListBeanJSON.getTimeData())));
				//投诉达人排行
				activity.complaintsDataTodayRank.setText(rankListBeanJSON.getComplaintRanking());
				//投诉（数据）
				activity.complaintsDateNumber.setText(rankListBeanJSON.getComplaintData());
				break;
			}
		}
	}
