/*
 * Builds a two-page NoScrollViewPager holding ComplaintFragment and TrafficFragment. It recolors
 * the two tab labels on each page change and lets a tap on either label switch pages. The start
 * page comes from the "page" intent extra, defaulting to 0. currentPosition is updated on every
 * page change and is readable within the package, where EditToggleListener is built with this
 * activity.
 */
package com.example.MobileSignal.view;

import java.util.ArrayList;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.MobileSignal.ComplaintFragment;
import com.example.MobileSignal.TrafficFragment;
import com.example.MobileSignal.biz.NoScrollViewPager;
import com.example.MobileSignal.fujian.R;

/**
 * The monitor tab: call-quality records (page 0) and data sessions (page 1) in one pager, with
 * one edit button for the page shown. The statics are read by the two fragments and their helpers.
 */
public class MonitorActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Static and reassigned on every onCreate, so they always point at the views of the most
	 * recently created instance.
	 */
	public static Button editButton;
	public static TextView tabOne;
	public static TextView tabTwo;

	int currentPosition = 0;
	private NoScrollViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_monitor);
		editButton = (Button) findViewById(R.id.btn_monitor_edit);
		tabOne = (TextView) findViewById(R.id.tv_monitor_call);
		tabTwo = (TextView) findViewById(R.id.tv_monitor_traffic);
		pager = (NoScrollViewPager) findViewById(R.id.vp_monitor);
		// Resets the static noScroll flag on each creation; otherwise a value left by another
		// screen would persist.
		NoScrollViewPager.noScroll = false;

		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		fragments.add(new ComplaintFragment());
		fragments.add(new TrafficFragment());
		pager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragments));
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// The listener is registered before the final setCurrentItem, so a start page of 1
				// also updates currentPosition and the tab colors; page 0 fires no event and keeps
				// the initial 0.
				currentPosition = position;
				tabOne.setTextColor(Color.parseColor(position == 0 ? "#FFFFFF" : "#E9E9E9"));
				tabTwo.setTextColor(Color.parseColor(position == 1 ? "#FFFFFF" : "#E9E9E9"));
			}
		});
		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		editButton.setOnClickListener(new EditToggleListener(this));
		pager.setCurrentItem(getIntent().getIntExtra("page", 0));
	}

	@Override
	public void onClick(View v) {
		// Any view other than tabOne selects page 1, so only the two tab labels should be
		// registered here.
		pager.setCurrentItem(v == tabOne ? 0 : 1);
	}
}
