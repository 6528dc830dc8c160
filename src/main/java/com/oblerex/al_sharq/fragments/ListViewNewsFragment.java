package com.oblerex.al_sharq.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.oblerex.al_sharq.Settings;
import com.oblerex.al_sharq.adapter.NewsListViewAdapter;
import com.oblerex.al_sharq.imageloader.ImageLoader;
import com.oblerex.al_sharq.models.NewsItemModel;
import com.oblerex.al_sharq.parser.NewsImageParser;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

/**
 * 
 * 
 * ListViewNewsFragment extends Fragment
 * it is a fragment for showing a head news item followed by a news list
 * look at layout fragment_listview_news
 *
 */
public class ListViewNewsFragment extends Fragment
{
	//custom adapter for the news list view
	private NewsListViewAdapter newsAdapter;
	//ArrayList of news item models
	//its a model that hold data for list view items
	private ArrayList<NewsItemModel> newsItems;
	//list view item object
	private ListView listViewNews;
	private ImageView headImg;
	private TextView headCategory,headNews;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		newsItems = new ArrayList<NewsItemModel>();
		//super root view from xml
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_listview_news, container, false);
		//list view object that contain items
		listViewNews = (ListView)rootView.findViewById(R.id.listview_news_items);
		//List head view definition
		
		headImg = (ImageView) rootView.findViewById(R.id.head_image);
		Animation animFadein = AnimationUtils.loadAnimation(getActivity(), R.anim.blink);
		// The blink animation is attached to the head image once, when the view is created.
		headImg.setAnimation(animFadein); 
		headCategory = (TextView) rootView.findViewById(R.id.head_category);
		headNews = (TextView) rootView.findViewById(R.id.head_news);
		newsAdapter=new NewsListViewAdapter(getActivity(),R.layout.custome_listview_news_item,newsItems);
		listViewNews.setAdapter(newsAdapter);
		return rootView;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}


	/**
	 * The list must hold at least one item, or get(0) throws IndexOutOfBoundsException. The
	 * caller's list is changed: its first item is removed, so [A, B, C] shows A as head and B, C
	 * below, and passing the same list again would drop B as well.
	 */
	public void updateContent(ArrayList<NewsItemModel> newsItems)
	{
		this.newsItems = newsItems;
	
		// When detached, only the field is stored; views are untouched and the list is not
		// trimmed.
		if(getActivity()!=null)
		{
			//Initialising headCategory and headNews and headImage from the first item
			headCategory.setText(newsItems.get(0).getCategory());
			// Appending "" turns the head value into a String for setText.
			headNews.setText(newsItems.get(0).getHead()+"");
			ImageLoader imageLoader=new ImageLoader(getActivity());
			Settings settings = new Settings(getActivity());
			// The head image loads asynchronously, using the network status read from Settings.
			NewsImageParser image = new NewsImageParser(getActivity(), headImg, imageLoader, settings.getNetworkStatus());
			image.execute(newsItems.get(0).getImage_link());
			//the first item is shown as head, the rest go into the list
			newsItems.remove(0);
			
			newsAdapter=new NewsListViewAdapter(getActivity(),R.layout.custome_listview_news_item,newsItems);
			listViewNews.setAdapter(newsAdapter);
			TextViewFontSyle.setFontFamily(headCategory, 1,getActivity());
			TextViewFontSyle.setFontFamily(headNews, 1,getActivity());
			
		}
	}
}
