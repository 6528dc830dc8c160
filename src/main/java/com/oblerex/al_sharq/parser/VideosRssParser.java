/*
 * Blocking fetch of a JSON object through HttpGetJson.get; it must be called off the main thread.
 */
package com.oblerex.al_sharq.parser;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches a video feed for VideosRss.
 */
public class VideosRssParser {

	/**
	 * Returns the JSON object served at url, or null when the download or the parsing fails.
	 */
	public JSONObject getJSONFromUrl(String url) {
		try {
			// A body whose top level is an array fails parsing here and yields null.
			return new JSONObject(HttpGetJson.get(url));
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}
}
