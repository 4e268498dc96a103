/*
 * Puts SpeedTestFragment and SpeedListFragment in a ViewPager, highlights the label of the
 * selected page and lets a tap on a label jump to its page. It keeps no position state and always
 * opens on page 0.
 */
package com.example.MobileSignal.view;

import java.util.ArrayList;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.MobileSignal.fujian.R;

/**
 * The speed tab: the speed test (page 0) and its history (page 1) in one pager.
 */
public class SpeedActivity extends FragmentActivity implements View.OnClickListener {

	TextView tabTest;
	TextView tabList;
	ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speed);
		tabTest = (TextView) findViewById(R.id.tv_speed_test);
		tabList = (TextView) findViewById(R.id.tv_speed_list);
		pager = (ViewPager) findViewById(R.id.vp_speed);
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new SpeedTestFragment());
		fragments.add(new SpeedListFragment());
		pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The selected label turns #FFFFFF and the other #E9E9E9; the initial page 0 fires
				// no event, so the layout's own colors apply until the first change.
				tabTest.setTextColor(Color.parseColor(position == 0 ? "#FFFFFF" : "#E9E9E9"));
				tabList.setTextColor(Color.parseColor(position == 1 ? "#FFFFFF" : "#E9E9E9"));
			}
		});
		tabTest.setOnClickListener(this);
		tabList.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any view other than tabTest maps to page 1.
		pager.setCurrentItem(v == tabTest ? 0 : 1);
	}
}
