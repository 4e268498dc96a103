/*
 * Sends a getRankingList request carrying the saved phone number and the onlineType extra, and
 * RankListCallback, built with this activity, receives the reply. updateList replaces the list's
 * adapter for a given ranking, and formatDuration renders milliseconds as text. The text views and
 * handler are package-visible.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.example.MobileSignal.adapter.RankAdapter;
import com.example.MobileSignal.bean.RankListBean;
import com.example.MobileSignal.biz.JsonHelper;
import com.example.MobileSignal.biz.RequestHelper;
import com.example.MobileSignal.fujian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's ranking of all users by online time (extra onlineType "1") or by reports ("2"), with
 * this user's place, as the server answers getRankingList.
 */
public class RankListActivity extends Activity implements View.OnClickListener {

	Handler handler = new RankListHandler(this);
	TextView infoText;
	TextView rankingText;
	TextView timesText;
	TextView durationText;
	TextView countText;
	String onlineType;
	ListView listView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rank_list_main);
		onlineType = getIntent().getStringExtra("onlineType");
		((TextView) findViewById(R.id.tv_title)).setText("2".equals(onlineType) ? "今日上报排行" : "今日在线时长排行");
		infoText = (TextView) findViewById(R.id.tv_rank_info);
		rankingText = (TextView) findViewById(R.id.tv_rank_ranking);
		timesText = (TextView) findViewById(R.id.tv_rank_times);
		durationText = (TextView) findViewById(R.id.tv_rank_duration);
		countText = (TextView) findViewById(R.id.tv_rank_count);
		listView = (ListView) findViewById(R.id.lv_records);
		findViewById(R.id.back_button).setOnClickListener(this);
		findViewById(R.id.linear_btn).setOnClickListener(this);
		RankListBean bean = new RankListBean();
		bean.setPhone(getSharedPreferences("config", MODE_PRIVATE).getString("phone", ""));
		bean.setOnlineType(onlineType);
		List<RankListBean> request = new ArrayList<RankListBean>();
		request.add(bean);
		// Serializes a one-element list, renames the phone key to m2 and turns every double quote
		// into a single quote.
		String json = new JsonHelper().toJson2(request).replace("phone", "m2").replaceAll("\"", "'");
		RequestHelper.getInstance().postForm(this, "json", "getRankingList:" + json, new RankListCallback(this));
	}

	void updateList(List<RankListBean> ranks) {
		// Builds a fresh adapter on every call, so the list shows exactly the latest ranks.
		listView.setAdapter(new RankAdapter(this, ranks, onlineType));
	}

	/** Milliseconds as hours and minutes, e.g. 5400000 gives "1h30m". */
	String formatDuration(long ms) {
		// Whole hours first: 5400000 / 3600000 = 1.
		long hours = ms / 3600000;
		// The remainder gives minutes: 5400000 % 3600000 = 1800000, and / 60000 = 30; seconds are
		// dropped.
		long minutes = ms % 3600000 / 60000;
		// Zero parts are omitted, so 3600000 gives "1h" and anything under a minute gives "".
		return (hours > 0 ? hours + "h" : "") + (minutes > 0 ? minutes + "m" : "");
	}

	@Override
	public void onClick(View v) {
		// Both back controls end the screen.
		finish();
	}
}
