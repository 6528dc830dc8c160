/*
 * Blocking fetch of a JSON array through HttpGetJson.get; it must be called off the main thread.
 */
package com.oblerex.al_sharq.parser;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fetches the category list for NewsCategoryRss.
 */
public class NewsCategoryRssParser {

	/**
	 * Returns the JSON array served at url, or null when the download or the parsing fails.
	 */
	public JSONArray getJSONFromUrl(String url) {
		try {
			// A body whose top level is an object rather than an array fails parsing here and
			// yields null.
			return new JSONArray(HttpGetJson.get(url));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
