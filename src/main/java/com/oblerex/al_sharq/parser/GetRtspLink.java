/*
 * Turns a YouTube page URL into a media link. It extracts the video id with a regular expression,
 * fetches the video's JSON feed over HTTP and walks entry, media$group and media$content. It then
 * hands the third content URL, or null, to the launching activity, together with the request
 * number given at construction. A cancelable progress dialog is shown meanwhile, and the activity
 * must implement onRtspInputStream.
 */
package com.oblerex.al_sharq.parser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetRtspLink extends AsyncTask<String, String, String> {

	ProgressDialog progress;
	private String rtspUrl;
	private static String TAG = "JsonParsing";
	private int request_num = 0;
	Activity context;

	public interface onRtspInputStream {
		public void setonRtspInputStream(String inputStream, int num);
	}

	private onRtspInputStream mInputStreamCallBack;

	public GetRtspLink(Activity context, int req) {

		this.context = context;
		// The cast throws ClassCastException at construction if the activity does not implement
		// onRtspInputStream.
		mInputStreamCallBack = (onRtspInputStream) context;
		request_num = req;
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		progress = new ProgressDialog(context);
		progress.setMessage("Processing , please wait ... ");
		progress.setCancelable(true);
		progress.show();

	}

	@Override
	protected String doInBackground(String... params) {
		// Slots that are never filled stay null, so a feed with fewer than three links yields
		// null.
		String[] resultUrls = new String[3];
		// A URL with no recognisable id gives null, which is concatenated into the link as the
		// text null.
		String videoId = getid(params[0]);
		String link = "https://gdata.youtube.com/feeds/api/videos/"
				+ videoId + "?alt=json";
		// getJsonString returns an empty string on any failure. The JSONObject constructor then
		// throws, and the catch below clears all three slots.
		String jsonString = getJsonString(link);
		try {
			JSONObject tubeObject = new JSONObject(jsonString);
			String entry = tubeObject.getString("entry");
			JSONObject entryObject = new JSONObject(entry);
			String group = entryObject.getString("media$group");
			JSONObject groupObject = new JSONObject(group);
			JSONArray urlArray = groupObject.getJSONArray("media$content");
			// Only the first three links are kept; the third is the one returned.
			for (int i = 0; i < urlArray.length() && i < resultUrls.length; i++) {
				JSONObject urlObject = urlArray.getJSONObject(i);
				String url = urlObject.getString("url");
				resultUrls[i] = url;
				Log.d(TAG, url);
			}

		} catch (Exception e) {
			// Any parse failure also discards links read before it, so a partly read array never
			// yields a result.
			resultUrls[2] = null;
			resultUrls[1] = null;
			resultUrls[0] = null;
		}

		rtspUrl = resultUrls[2];

		return rtspUrl;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		progress.dismiss();
		// The callback gets the field rtspUrl rather than result; here both hold the same value.
		mInputStreamCallBack.setonRtspInputStream(rtspUrl, request_num);

	}

	/**
	 * Reads the body of a GET response line by line and joins the lines without separators. A
	 * non-200 status or an I/O error gives an empty string, and the client's connections are shut
	 * down in every case.
	 */
	public static String getJsonString(String url) {
		final String BASE_URL = url;
		StringBuilder buffer = new StringBuilder();
		HttpClient mHttpClient = new DefaultHttpClient();
		HttpGet mHttpGet = new HttpGet(BASE_URL);
		HttpEntity mEntity = null;
		try {
			HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
			if (mHttpResponse.getStatusLine().getStatusCode() == (HttpStatus.SC_OK)) {
				mEntity = mHttpResponse.getEntity();
				InputStream content = mEntity.getContent();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(content));
				String line;
				while ((line = reader.readLine()) != null) {
					buffer.append(line);
				}
				reader.close();
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				// This call sits in its own try because mEntity stays null when the status was not
				// 200.
				mEntity.consumeContent();
			} catch (Exception e) {

			}
			mHttpClient.getConnectionManager().shutdown();
		}

		return buffer.toString();
	}

	/**
	 * Returns the text after watch?v=, /videos/ or embed/, up to the first #, & or ?, or null if
	 * none of these appears. For example, a URL ending in watch?v=abc123&t=5 gives abc123.
	 */
	public String getid(String ytUrl) {
		String vId = null;
		String patternStr = "(?<=watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
		Pattern pattern = Pattern.compile(patternStr);
		Matcher matcher = pattern.matcher(ytUrl);
		if (matcher.find()) {
			vId = matcher.group();
		}
		return vId;
	}

}
