package com.oblerex.al_sharq.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the media screen. The count is the one given, not the list's size, and pages are looked up in the
 * list by position, so only positions the list holds may be shown or sit next to the shown page.
 */
public class NewsVideoAdapter extends FragmentStatePagerAdapter {

	private ArrayList<Fragment> fragments;
	private int count;

	public NewsVideoAdapter(FragmentManager fm, ArrayList<Fragment> fragments, int count) {
		super(fm);
		this.fragments = fragments;
		this.count = count;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return count;
	}
}
