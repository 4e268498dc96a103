package com.example.MobileSignal.view;

import android.widget.ListAdapter;

import com.example.MobileSignal.adapter.OnlineRecordAdapter;
import com.example.MobileSignal.bean.RecordItemBean;

import java.util.List;

/**
 * The app sessions of one day (extra recordBeanInfo), listed with the online-record adapter.
 */
public class RankingOnlineActivity extends RankOnlineActivity {

	@Override
	protected ListAdapter createAdapter(List<RecordItemBean> items) {
		return new OnlineRecordAdapter(this, items);
	}
}
