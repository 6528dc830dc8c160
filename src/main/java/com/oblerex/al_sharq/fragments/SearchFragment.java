/*
 * Searches the news stored on the device. A tap on the search button trims the query and calls
 * search, which reads every category's items through DataBaseController. It keeps the items whose
 * title contains the query and shows them through a new NewsListViewAdapter. The query and result
 * views are looked up once in onCreateView and kept in fields for the click handler.
 */
package com.oblerex.al_sharq.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.oblerex.al_sharq.adapter.NewsListViewAdapter;
import com.oblerex.al_sharq.database.DataBaseController;
import com.oblerex.al_sharq.models.CategoryItemModel;
import com.oblerex.al_sharq.models.NewsItemModel;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

/**
 * Searches the news stored in the database: lists the items of every stored category whose title
 * contains the query.
 */
public class SearchFragment extends Fragment
{
	private EditText query;
	private ListView results;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_search, container, false);
		query = (EditText)rootView.findViewById(R.id.text);
		results = (ListView)rootView.findViewById(R.id.listview_news_items);
		Button search = (Button)rootView.findViewById(R.id.button1);
		TextViewFontSyle.setFontFamily(search, 1, getActivity());
		search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				search(query.getText().toString().trim());
			}
		});
		return rootView;
	}

	private void search(String text)
	{
		// A new controller is made for each search. Categories are read in the order getCategories
		// returns them, so results follow that order first and each category's stored order
		// second.
		DataBaseController dataBaseController = new DataBaseController(getActivity());
		ArrayList<NewsItemModel> found = new ArrayList<NewsItemModel>();
		ArrayList<CategoryItemModel> categories = dataBaseController.getCategories();
		for (int i = 0; i < categories.size(); i++) {
			ArrayList<NewsItemModel> items = dataBaseController.readItemsNews(categories.get(i).getName());
			for (int j = 0; j < items.size(); j++) {
				// A feed item without a title is stored with a null head.
				if (items.get(j).getHead() != null && items.get(j).getHead().contains(text))
					found.add(items.get(j));
			}
		}
		results.setAdapter(new NewsListViewAdapter(getActivity(), R.layout.custome_listview_news_item, found));
	}
}
