/*
 * Inflates the loading layout and holds no state, so it can be shown or replaced at any time.
 */
package com.oblerex.al_sharq.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oblerex.alsharq.news.R;

/**
 * Shown while content loads: a progress view only.
 */
public class LoadingFragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Not attached here; the fragment manager adds the view.
		return inflater.inflate(R.layout.fragment_loading, container, false);
	}
}
