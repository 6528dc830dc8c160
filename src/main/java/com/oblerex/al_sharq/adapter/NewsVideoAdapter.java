/*
 * Adds nothing to NewsMainUiAdapter; the media screen's pager uses this type with the same rules
 * for the fragment list and the count.
 */
package com.oblerex.al_sharq.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pages of the media screen, paged as the main screen's are.
 */
public class NewsVideoAdapter extends NewsMainUiAdapter {

	public NewsVideoAdapter(FragmentManager fm, ArrayList<Fragment> fragments, int count) {
		super(fm, fragments, count);
	}
}
