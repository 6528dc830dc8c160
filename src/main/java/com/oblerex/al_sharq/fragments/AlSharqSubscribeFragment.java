/*
 * A dialog fragment that inflates the subscribe layout and applies font style 1 to its single text
 * view; it has no other behaviour.
 */
package com.oblerex.al_sharq.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

@SuppressLint({ "InflateParams", "ResourceAsColor" })
public class AlSharqSubscribeFragment extends DialogFragment {


	TextView dialogeTxtVu;

	public AlSharqSubscribeFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_subscribe, container, false);

		

		dialogeTxtVu = (TextView) view.findViewById(R.id.text_dialog);
		TextViewFontSyle.setFontFamily(dialogeTxtVu, 1, getActivity());
		

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
