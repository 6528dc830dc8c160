/*
 * Runs a single GET off the main thread and delivers the parsed body to the starting activity on
 * the main thread. The static get is also the shared blocking downloader for the feed parsers in
 * this package.
 */
package com.oblerex.al_sharq.parser;

import android.app.Activity;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GETs params[0] (a second parameter is ignored) and hands the JSON to the activity: an array for
 * type 2, an object otherwise. Any failure (I/O, a status other than 200, bad JSON) hands nulls.
 * requestNum and type are passed back unchanged so one activity can tell its requests apart.
 */
public class HttpGetJson extends AsyncTask<String, Void, Object> {

	/**
	 * Implemented by the activity that starts the task. On success exactly one of the two JSON
	 * arguments is non-null; on failure both are null.
	 */
	public interface onHttpGetJson {
		void setonHttpGetJson(JSONObject jsonObject, JSONArray jsonArray, int requestNum, int type);
	}

	private onHttpGetJson callback;
	private int requestNum;
	private int type;

	public HttpGetJson(Activity activity, int requestNum, int type) {
		// The activity must implement onHttpGetJson, or this cast throws ClassCastException.
		this.callback = (onHttpGetJson) activity;
		this.requestNum = requestNum;
		this.type = type;
	}

	@Override
	protected Object doInBackground(String... params) {
		try {
			String body = get(params[0]);
			// Type 2 requires a top-level array. Any other type expects an object, so a body of
			// the wrong shape raises JSONException and ends up as two nulls.
			if (type == 2) {
				return new JSONArray(body);
			}
			return new JSONObject(body);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result) {
		// Runs on the main thread. instanceof is false for a null result, so a failed request
		// passes null, null along with the same requestNum and type.
		callback.setonHttpGetJson(result instanceof JSONObject ? (JSONObject) result : null,
				result instanceof JSONArray ? (JSONArray) result : null, requestNum, type);
	}

	/**
	 * Returns the body of a GET on url as UTF-8 text. A status other than 200 is an IOException.
	 */
	static String get(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Same 40 s timeouts as NewsRssParser; a timeout is an IOException.
		conn.setConnectTimeout(40000);
		conn.setReadTimeout(40000);
		try {
			// Any status other than 200, even another success code such as 204, fails the request
			// before the body is read.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			// Reads 4 KiB chunks into memory and decodes only once at the end, so a multi-byte
			// UTF-8 character split across two reads still decodes correctly.
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			in.close();
			return out.toString("UTF-8");
		} finally {
			// Runs both on success and when any exception leaves the try, so the connection is
			// released either way.
			conn.disconnect();
		}
	}
}
