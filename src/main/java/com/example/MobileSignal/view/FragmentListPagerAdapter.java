/*
 * Serves pages for a FragmentPagerAdapter straight from a list supplied by the caller, so page
 * count and order follow that list.
 */
package com.example.MobileSignal.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class FragmentListPagerAdapter extends FragmentPagerAdapter{
	ArrayList<Fragment> fragments;

	
	public FragmentListPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments= fragments;
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Position must lie within the list, or get throws IndexOutOfBoundsException.
		return fragments.get(position);
	}

}
