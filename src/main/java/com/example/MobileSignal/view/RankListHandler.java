package com.example.MobileSignal.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.example.MobileSignal.bean.RankListBean;

class RankListHandler extends Handler {
		final RankListActivity activity;

		RankListHandler(RankListActivity activity){
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			// Only what 1 is handled. RankListCallback sends it with the user's bean and the total
			// user count.
			case 1:
				Bundle b = msg.getData();
				//排名RankListBean
				RankListBean rankListBeanJSON = (RankListBean)b.getSerializable("rankListBeanJSON");
				//总人数
				String countUserJSON = b.getString("countUserJSON");
				
				//总人数
				activity.infoText.setText("当前共"+countUserJSON+"名用户，我的排名是");
				//我的排名
				activity.rankingText.setText("第" + rankListBeanJSON.getRanking() + "名");
				//我的排名
				activity.timesText.setText(rankListBeanJSON.getRanking());
				//累计时长
				if(Long.parseLong(rankListBeanJSON.getRankingTime()) >= 60000) {
					// Only totals of a minute or more are formatted; shorter ones show "0".
					// RankListCallback has already turned empty strings into "0", so parsing
					// succeeds.
					activity.durationText.setText(activity.formatDuration(Long.parseLong(rankListBeanJSON.getRankingTime())));
				} else {
					//累计时长
					activity.durationText.setText("0");
				}
				//累计次数
				activity.countText.setText(rankListBeanJSON.getRankingNum());
				break;
			}
		}
	}
