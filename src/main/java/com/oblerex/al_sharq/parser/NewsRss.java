package com.oblerex.al_sharq.parser;

import android.os.AsyncTask;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.oblerex.al_sharq.database.DataBaseController;
import com.oblerex.al_sharq.models.NewsItemModel;

import java.io.IOException;
import java.util.ArrayList;

/**
 * this Thread created to download rss from server 
 */
public class NewsRss extends
		AsyncTask<String, Integer, ArrayList<NewsItemModel>> {

	private static final String TAG = "com.oblerex.almasryalyoum.models.NewsItemModel.NewsRss";
	private OnParseStatusChange change;
	private FragmentActivity activity;
	private String categoryName;

	public interface OnParseStatusChange {
		public void setOnParseData(ArrayList<NewsItemModel> list, int status);
	}

	public NewsRss(FragmentActivity activity, String categoryName) {
		// The activity must implement OnParseStatusChange, or this cast throws ClassCastException.
		change = (OnParseStatusChange) activity;
		this.activity = activity;
		this.categoryName = categoryName;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Status 0 with a null list tells the listener a download has started.
		change.setOnParseData(null, 0);
	}

	@Override
	protected ArrayList<NewsItemModel> doInBackground(String... params) {
		ArrayList<NewsItemModel> list = null;
		NewsRssParser rssParser = new NewsRssParser(params[0], categoryName);
		try {
			// An IOException leaves list null. downloadUrl also returns null on XML errors, and
			// both are reported as status 2.
			list = rssParser.downloadUrl();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

	@Override
	protected void onPostExecute(ArrayList<NewsItemModel> list) {
		Log.d(TAG, "Download Complete .");
		// if the download succeeded store the items in the database.

		if (list != null) {
			// Items are walked from last to first, so the first feed item is inserted last.
			for (int i = list.size() - 1; i >= 0; i--) {

				DataBaseController baseController = new DataBaseController(
						activity.getApplicationContext());
				// when the category already holds 50 or more stored
				// articles, delete the oldest ones before inserting.
				if (baseController.getCountCategory(list.get(i).getCategory()) >= 50) {
					baseController.deleteLastNews(list.size(), list.get(i).getCategory());
					baseController.insertNews(list.get(i));
				} else {
					baseController.insertNews(list.get(i));
				}
				// This fires once per inserted item, each time with a fresh read of the category.
				change.setOnParseData(baseController.readItemsNews(categoryName), 1);
			}
			// An empty list inserts nothing, and sends the category as it is stored.
			if (list.size() == 0)
				change.setOnParseData(new DataBaseController(activity.getApplicationContext())
						.readItemsNews(categoryName), 1);
		} else {
			change.setOnParseData(null, 2);

		}

	}

}
