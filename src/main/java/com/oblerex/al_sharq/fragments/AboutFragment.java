/*
 * Inflates the about layout and applies the app font to its text view. The text itself comes from
 * the layout, so changing it needs no code.
 */
package com.oblerex.al_sharq.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

/**
 * Shows the about text of the application.
 */
public class AboutFragment extends Fragment
{
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// attachToRoot is false because the fragment manager adds the returned view itself.
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_about, container, false);
		TextViewFontSyle.setFontFamily((TextView)rootView.findViewById(R.id.text), 1, getActivity());
		return rootView;
	}
}
