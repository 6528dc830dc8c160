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
 * Shows a single message to the user when there is nothing to list.
 */
public class NoItemsFragment extends Fragment
{
	//it is a simple text view to set no items messages for user
	private TextView noItemsMessage;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		//super root view of fragment no items
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_no_items, container, false);
		noItemsMessage = (TextView)rootView.findViewById(R.id.no_items_message);
		// Font style 1 is applied once, when the view is created.
		TextViewFontSyle.setFontFamily(noItemsMessage, 1,getActivity());
		//return super root view
		return rootView;
	}
	/**
	 * Must be called after onCreateView; before that, noItemsMessage is null.
	 */
	public void updateContent(String message)
	{
		//set text message at text view
		noItemsMessage.setText(message);

	}
}
