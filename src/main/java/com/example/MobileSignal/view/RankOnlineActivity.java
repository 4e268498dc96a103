/*
 * Reads a RecordBean from the recordBeanInfo extra, titles the page with its statRi and lists the
 * items ComplaintDao returns for that statRi. The adapter comes from createAdapter, which
 * RankingOnlineActivity overrides to use another adapter.
 */
package com.example.MobileSignal.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.MobileSignal.adapter.RecordItemAdapter;
import com.example.MobileSignal.bean.RecordBean;
import com.example.MobileSignal.bean.RecordItemBean;
import com.example.MobileSignal.database.ComplaintDao;
import com.example.MobileSignal.fujian.R;

import java.util.List;

/**
 * The app sessions of one day (extra recordBeanInfo).
 */
public class RankOnlineActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rank_record_main);
		// The extra is required: record is dereferenced right away.
		RecordBean record = (RecordBean) getIntent().getSerializableExtra("recordBeanInfo");
		((TextView) findViewById(R.id.tv_title)).setText(record.getStatRi());
		((ListView) findViewById(R.id.lv_records)).setAdapter(
				createAdapter(new ComplaintDao(this).queryRecordItemsByRi(record.getStatRi())));
		findViewById(R.id.back_button).setOnClickListener(this);
		findViewById(R.id.linear_btn).setOnClickListener(this);
	}

	/** The list's adapter for the day's sessions. */
	protected ListAdapter createAdapter(List<RecordItemBean> items) {
		// The default adapter; RankingOnlineActivity returns an OnlineRecordAdapter instead.
		return new RecordItemAdapter(this, items);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
