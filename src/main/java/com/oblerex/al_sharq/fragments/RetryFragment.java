/*
 * Inflates the retry layout, applies the app font to the message and the button, and passes a tap
 * on the button to the hosting Activity's refresh callback. The fragment does no loading itself,
 * so what a retry does depends entirely on the host.
 */
package com.oblerex.al_sharq.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.oblerex.almasryalyoum.components.ActionBarCustomization;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

/**
 * Shown when loading failed: the lost-connection message and a retry button.
 */
public class RetryFragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_retry, container, false);
		TextView message = (TextView)rootView.findViewById(R.id.text);
		Button retry = (Button)rootView.findViewById(R.id.refresh);
		// The button gets the same font style argument as the message, so the two match.
		TextViewFontSyle.setFontFamily(message, 1, getActivity());
		TextViewFontSyle.setFontFamily(retry, 1, getActivity());
		retry.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Retry does what the host's refresh does; the host must implement OnNavigationClick.
				((ActionBarCustomization.OnNavigationClick)getActivity()).setOnNavigationRefreshClick();
			}
		});
		return rootView;
	}
}
