/*
 * Loads every stored record from ComplaintDao once and lists them through RecordAdapter. Item taps
 * go to RankContinuousItemClickListener, built with this activity, and both back controls share
 * onClick.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.example.MobileSignal.adapter.RecordAdapter;
import com.example.MobileSignal.bean.RecordBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.util.List;

/**
 * My daily records (online time and reports per day); a day opens its sessions.
 */
public class RankContinuousActivity extends Activity implements View.OnClickListener {

	/**
	 * Package-visible and filled only in onCreate, so the list isn't reloaded when the activity
	 * resumes.
	 */
	List<RecordBean> records;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rank_record_main);
		((TextView) findViewById(R.id.tv_title)).setText("我的记录");
		records = new ComplaintDao(this).queryAllRecords();
		ListView listView = (ListView) findViewById(R.id.lv_records);
		listView.setAdapter(new RecordAdapter(this, records));
		listView.setOnItemClickListener(new RankContinuousItemClickListener(this));
		findViewById(R.id.back_button).setOnClickListener(this);
		findViewById(R.id.linear_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both registered views, back_button and linear_btn, simply end the screen.
		finish();
	}
}
