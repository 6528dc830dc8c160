/*
 * Sends a poll vote as JSON, holding the poll id, answer id and device token, to the URL given to
 * execute, off the UI thread, then tells the activity whether the server answered HTTP 200. The
 * activity must implement OnPostPoll, whose method receives the outcome on the UI thread.
 */
package com.oblerex.al_sharq.parser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.oblerex.al_sharq.gcm.Gcm;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PostPoll extends AsyncTask<String, Long, HttpResponse> {

	private JSONObject jsonObject = null;
	private String TAG = "Archer-postImpression";
	private OnPostPoll mCallBack;
	private HttpEntity entity1;
	private InputStream is;
	private String result;
	private String content;

	private ProgressDialog pD;
	private String poll_id;
	private String answer_id;
	private Activity activity;

	public interface OnPostPoll {
		public void setOnPostPoll(Boolean pollStatus);
	}

	public PostPoll(Activity activity, String poll_id, String answer_id) {

		// The cast fails at construction if the activity does not implement OnPostPoll.
		this.mCallBack = (OnPostPoll) activity;
		this.poll_id = poll_id;
		this.answer_id = answer_id;
		this.activity=activity;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}

	@Override
	protected HttpResponse doInBackground(String... link) {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(link[0]);
		httppost.setHeader("Content-Type", "application/json");

		Log.e("Link", link[0]);

		HttpResponse response = null;
		try {
			JSONObject cred = new JSONObject();
			cred.put("poll_id", poll_id);
			cred.put("answer_id", answer_id);
			cred.put("device_token",  new Gcm().getRegistrationId(activity));

			Log.e(TAG, cred.toString());

			StringEntity se = new StringEntity(cred.toString());
			httppost.setEntity(se);
			// Protocol, network and JSON errors are logged. The response stays null and
			// onPostExecute reports false.
			response = httpclient.execute(httppost);

			// The body is read only to be logged; an IOException here comes after execute, so the
			// response is kept and its status still decides the outcome.
			entity1 = response.getEntity();
			if (entity1 != null) {
				String responses = EntityUtils.toString(entity1);

				Log.i("GET RESPONSE", responses);
			}
		} catch (ClientProtocolException e) {
			Log.e(TAG, "vote failed", e);
		} catch (IOException e) {
			Log.e(TAG, "vote failed", e);
		} catch (JSONException e1) {
			Log.e(TAG, "vote failed", e1);
		}
		// Runs on every path, after the body has been read, releasing the client's connections;
		// afterwards only the status line of the response is used.
		httpclient.getConnectionManager().shutdown();

		return response;

	}

	@Override
	protected void onPostExecute(HttpResponse result) {
		super.onPostExecute(result);
		// True only for status 200; a null response or any other code reports false.
		Boolean sent = false;
		if (result != null) {
			if (result.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				sent = true;
			} else {
				sent = false;
			}
		} else {
			sent = false;
		}
		mCallBack.setOnPostPoll(sent);

	}

}
