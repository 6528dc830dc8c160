/*
 * Shows a list of Services entries and styles it by a position code. onCreateView stores the root
 * view and list view, and setPhoneNumbers uses both, so it may be called only after the view
 * exists. Each call builds a new PhoneAdapter and replaces the previous one.
 */
package com.oblerex.al_sharq.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblerex.al_sharq.adapter.PhoneAdapter;
import com.oblerex.al_sharq.parser.Services;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

public class PhoneFragment extends Fragment
{
	//custom adapter for the phone list view
	private PhoneAdapter phoneAdapter;
	private ArrayList<Services> list;
	//list view item object
	private ListView listViewPhones;
	//super root view of the fragment
	private ViewGroup rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		
		//super root view from xml
		rootView = (ViewGroup)inflater.inflate(R.layout.suscribe_listview, container, false);
		//list view object that contain items
		listViewPhones = (ListView)rootView.findViewById(R.id.fav_list);
		
		return rootView;
	}

	/**
	 * pos and comes are passed on to the adapter and pos also picks the styling below. Any pos
	 * other than 1, 2 or 3 keeps the layout's own background and divider.
	 */
	public void setPhoneNumbers(ArrayList<Services> list, int pos, String comes)
	{
			phoneAdapter=new PhoneAdapter(getActivity(),R.layout.custome_phone_item,list,pos ,comes);
			listViewPhones.setAdapter(phoneAdapter);
			if (pos == 1)
			{
				rootView.setBackgroundColor(Color.parseColor("#ed1b24"));
				// setDivider takes its height from the drawable, and a ColorDrawable has none, so
				// the height is set to 1 after it in every branch.
				listViewPhones.setDivider(new ColorDrawable(Color.WHITE));
				listViewPhones.setDividerHeight(1);
			}
			else if (pos == 2)
			{
				rootView.setBackgroundColor(Color.parseColor("#ff7900"));
				listViewPhones.setDivider(new ColorDrawable(Color.WHITE));
				listViewPhones.setDividerHeight(1);
			}
			else if (pos == 3)
			{
				rootView.setBackgroundColor(Color.parseColor("#ffffff"));
				listViewPhones.setDivider(new ColorDrawable(Color.parseColor("#6a8e2f")));
				listViewPhones.setDividerHeight(1);
			}
	}

}
