package com.oblerex.al_sharq.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.oblerex.al_sharq.adapter.NewsVideoListAdapter;
import com.oblerex.al_sharq.models.VideoItemModel;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

public class VideoListFragment extends Fragment
{
	//current fragment name for using it in logs or debug
	private static String TAG = "com.oblerex.almasryalyoum.fragments.VideoNewsFragment";

	private ArrayList<VideoItemModel> videoItems;

	private NewsVideoListAdapter adapter;

	private ListView videoListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_listview_video, container, false);
		// Starts with the list that arrived before the view, else an empty one, so the list view
		// has an adapter before setListVideo is called.
		if(videoItems==null)
			videoItems = new ArrayList<VideoItemModel>();
		videoListView = (ListView)rootView.findViewById(R.id.list_video);
		adapter = new NewsVideoListAdapter(getActivity(), R.layout.custom_video_list_item, videoItems);
		videoListView.setAdapter(adapter);
		return rootView;
	}

	/**
	 * The items are kept; before the view is made, onCreateView shows them. Otherwise a fresh
	 * adapter replaces the old one.
	 */
	public void setListVideo(ArrayList<VideoItemModel> videoItems)
	{
		this.videoItems = videoItems;
		if(getActivity()!=null&&videoListView!=null)
		{
			adapter = new NewsVideoListAdapter(getActivity(), R.layout.custom_video_list_item, videoItems);
			videoListView.setAdapter(adapter);
		}
	}
}
