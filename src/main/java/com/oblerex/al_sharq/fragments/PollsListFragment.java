/*
 * Shows a list of polls in a list view. onCreateView stores the list view, and setPollListView
 * fills it with a new PollListViewAdapter only while the fragment is attached. A list passed
 * before then is neither kept nor shown.
 */
package com.oblerex.al_sharq.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblerex.al_sharq.adapter.PollListViewAdapter;
import com.oblerex.al_sharq.models.PollItemModel;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

public class PollsListFragment extends Fragment implements View.OnClickListener
{
	//current fragment name for using it in logs or debug
	private static String TAG="com.oblerex.almasryalyoum.fragments.PollsListFragment";

	private ListView list;
	private PollListViewAdapter pollAdapter;
	private ArrayList<PollItemModel> polls;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_poll_list, container, false);
		list = (ListView)rootView.findViewById(R.id.poll_list);
		return rootView;
	}

	@Override
	public void onAttach(Activity activity)
	{

		
		super.onAttach(activity);
	}

	/**
	 * Each call replaces the adapter instead of updating the old one, so the list view shows
	 * exactly the list passed last.
	 */
	public void setPollListView(ArrayList<PollItemModel> polls)
	{
		if(getActivity()!=null)
		{
			this.polls=polls;
			pollAdapter=new PollListViewAdapter(getActivity(), R.layout.custome_listview_poll_item, polls);
			list.setAdapter(pollAdapter);
		}
	}
	@Override
	public void onClick(View v)
	{
	}
}
