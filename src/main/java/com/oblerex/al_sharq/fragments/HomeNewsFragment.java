package com.oblerex.al_sharq.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.oblerex.al_sharq.adapter.NewsListViewAdapter;
import com.oblerex.al_sharq.models.CategoryItemModel;
import com.oblerex.al_sharq.models.NewsItemModel;
import com.oblerex.almasryalyoum.view.MainActivity;
import com.oblerex.alsharq.news.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;

/**
 * 
 * 
 * HomeNewsFragment extends Fragment
 * it is a fragment for showing the home news list
 * look at layout fragment_home_news
 *
 */
public class HomeNewsFragment extends Fragment implements View.OnClickListener
{
	//custom adapter for the news list view
	private NewsListViewAdapter newsAdapter;
	//ArrayList of news item models
	//its a model that hold data for list view items
	private ArrayList<NewsItemModel> newsItems;
	//list view item object
	private ListView listViewNews;
	//super root view of the fragment
	private ViewGroup rootView;
	private String lastCategory;
	private String lastLink;
	private OnHeadItemClick headItemClick;
	private NewsItemModel headItem,news;

	private ArrayList<CategoryItemModel> categoryList;

	//Sliding Menu
	private SlidingMenu menu;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Starts with an empty list so the list view has an adapter before updateContent supplies
		// data.
		newsItems = new ArrayList<NewsItemModel>();
		//super root view from xml
		rootView = (ViewGroup)inflater.inflate(R.layout.fragment_home_news, container, false);
		//list view object that contain items
		listViewNews = (ListView)rootView.findViewById(R.id.listview_news_items);
		//swipe refresh is only allowed while the list is scrolled to the top
		listViewNews.setOnScrollListener(new AbsListView.OnScrollListener() {
			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				
				if(firstVisibleItem==0){
					// Runs on every scroll callback, so the host's swipe state follows the list
					// position continuously.
					MainActivity.setSwipeLayoutEnabled();
					}
				 else{
					 MainActivity.setSwipeLayoutDisabled();
				 }
				
			}
		});
		//create instance of adapter with current activity context and the news items
		newsAdapter=new NewsListViewAdapter(getActivity(),R.layout.custome_listview_news_item,newsItems);
		listViewNews.setAdapter(newsAdapter);

		return rootView;
	}

			/**
			 * Callback the host activity implements to receive the head item when it is clicked.
			 */
			public interface OnHeadItemClick
	      {
	    	  public void setOnHeadItemClick(NewsItemModel item);
	      }

	      
	      
	      @Override
			public void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				// The host activity must implement OnHeadItemClick; otherwise this cast throws
				// ClassCastException when the fragment is created.
				headItemClick = (OnHeadItemClick)getActivity();
			}

	@Override
	public void onClick(View v)
	{
		switch(v.getId() )
		{

		case R.id.head_news:
			// Only clicks on the view with id head_news are forwarded; clicks on other views are
			// ignored.
			headItemClick.setOnHeadItemClick(headItem);
			break;
		}
	}

	/**
	 * Stores the new list even when detached, but rebuilds the adapter only while an activity is
	 * attached; a detached call leaves the list view showing the old items.
	 */
	public void updateContent(ArrayList<NewsItemModel> newsItem)
	{

		newsItems = newsItem;
	
		if(getActivity()!=null)
		{
		
			newsAdapter=new NewsListViewAdapter(getActivity(),R.layout.custome_listview_news_item,newsItem);
			listViewNews.setAdapter(newsAdapter);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
	

}
