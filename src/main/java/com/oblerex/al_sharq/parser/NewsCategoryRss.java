/*
 * Fetches the category list as JSON on a background thread, turns each entry into a
 * CategoryItemModel and hands the list to the hosting activity. doInBackground builds the list
 * from the URL passed to execute. onPostExecute then either marks data as stored in Settings and
 * reports status 1, or falls back to the categories kept in the database and reports status 0. The
 * activity must implement OnParseCategoryStatusChange, whose method receives the result on the UI
 * thread.
 */
package com.oblerex.al_sharq.parser;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.app.ActionBarActivity;

import com.oblerex.al_sharq.Settings;
import com.oblerex.al_sharq.database.DataBaseController;
import com.oblerex.al_sharq.models.CategoryItemModel;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsCategoryRss extends
		AsyncTask<String, Integer, ArrayList<CategoryItemModel>> {

	/**
	 * Callback into the activity; the constructor casts the activity, so one that does not
	 * implement the interface fails with ClassCastException at construction.
	 */
	private OnParseCategoryStatusChange change;
	private Context context;

	public NewsCategoryRss(ActionBarActivity activity) {
		change = (OnParseCategoryStatusChange) activity;
		context = activity.getApplicationContext();

	}

	private JSONObject contacts = null;
	/**
	 * Filled by doInBackground and returned as the task result.
	 */
	private ArrayList<CategoryItemModel> categoryItem = new ArrayList<CategoryItemModel>();
	private static final String mainURl = "http://news.example/rss/fullrssfeeds?sectionId=3";

	// JSON Node names
	private static final String TAG_CONTACTS = "categories";
	private static final String TAG_TITLE = "title";
	private static final String TAG_RSS = "rss";
	private static final String TAG_COLOR = "color";
	private static final String TAG_CATPRIORITY = "catPriority";
	private static final String TAG_MULTIMEDIA = "multimedia";
	private static final String TAG_CATEGORYID = "categoryId";
	private static final String TAG_STATUS = "status";

	@Override
	protected ArrayList<CategoryItemModel> doInBackground(String... params) {

		NewsCategoryRssParser jParser = new NewsCategoryRssParser();

		// Getting JSON from URL
		JSONArray json;
		try {
			// A null array from the parser ends the task with null, which onPostExecute turns into
			// the database fallback.
			json = jParser.getJSONFromUrl(params[0]);
			if (json == null) {
				return null;
			}
			// Only the first object of the top-level array is read; its categories array holds one
			// object per category.
			contacts = json.getJSONObject(0);
			// Getting JSON Array node
			JSONArray categoryBlock = contacts.getJSONArray(TAG_CONTACTS);

			// looping through all categories
			for (int i = 0; i < categoryBlock.length(); i++) {
				JSONObject c = categoryBlock.getJSONObject(i);
				// Every field is required: a missing key throws JSONException, which discards the
				// whole list, not just that entry. getString also turns numeric values into
				// strings.
				String title = c.getString(TAG_TITLE);
				String rss = c.getString(TAG_RSS);
				String color = c.getString(TAG_COLOR);
				String order = c.getString(TAG_CATPRIORITY);
				String multimedia = c.getString(TAG_MULTIMEDIA);
				String categoryId = c.getString(TAG_CATEGORYID);
				CategoryItemModel ci = new CategoryItemModel();
				ci.setName(title);
				ci.setUrl(rss);
				ci.setColor(color);
				ci.setOrder(order);
				ci.setMultimedia(multimedia);
				ci.setCategoryId(categoryId);
				ci.setIsCategory("true");
				// The first category gets the home icon and every other one an empty icon; both
				// branches set the image-button flag.
				if (i == 0) {
					ci.setImageButton(true);
					ci.setListIcon(context.getResources().getDrawable(
							R.drawable.ic_action_home));
				} else {
					ci.setImageButton(true);
					ci.setListIcon(context.getResources().getDrawable(
							R.drawable.ic_empty_icon));
				}
				categoryItem.add(ci);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}

		return categoryItem;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
	}

	/**
	 * Status 1 means fresh data from the network and 0 means the categories already stored.
	 */
	@Override
	protected void onPostExecute(ArrayList<CategoryItemModel> categoryItem) {
		if (categoryItem != null) {
			Settings settings = new Settings(context);
			settings.setIsDatastored(true);
			change.setOnParseCategoryData(categoryItem, 1);
		} else {

			DataBaseController baseController = new DataBaseController(context);
			change.setOnParseCategoryData(baseController.getCategories(), 0);
		}

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

	}

	public interface OnParseCategoryStatusChange {

		void setOnParseCategoryData(ArrayList<CategoryItemModel> list,
				int status);

	}
}
