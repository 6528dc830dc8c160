/*
 * Posts a category favourite to the server as JSON on a background thread and tells the activity
 * whether it worked. doInBackground sends the category id, fixed OS fields and the device token to
 * the URL given to execute and logs the reply body. onPostExecute turns the response into true
 * only for HTTP 200 and passes it with the category id to the activity, which must implement
 * OnPostFav.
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

public class PostCategoryFav extends AsyncTask<String, Long, HttpResponse> {

	private JSONObject jsonObject = null;
	private String TAG = "Archer-postImpression";
	private OnPostFav mCallBack;
	private HttpEntity entity1;
	private InputStream is;
	private String result;
	private String content;

	private ProgressDialog pD;
	private String poll_id;
	private String categoryId;

	private Activity activity;

	public interface OnPostFav {
		public void setOnPostFav(Boolean favStatus,String CategoryId);
	}

	/**
	 * The cast fails at construction if the activity does not implement OnPostFav.
	 */
	public PostCategoryFav(Activity activity, String categoryId) {

		this.mCallBack = (OnPostFav) activity;
		this.categoryId = categoryId;
		this.activity = activity;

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
			// The request body carries the category id, a fixed OS version string, the OS code 2
			// and the device token.
			JSONObject cred = new JSONObject();
			cred.put("categoryId", categoryId);
			cred.put("osVersion", "2.2 ");
			cred.put("os", 2);
			cred.put("device_token", new Gcm().getRegistrationId(activity));

			Log.e(TAG, cred.toString());

			StringEntity se = new StringEntity(cred.toString());
			httppost.setEntity(se);
			response = httpclient.execute(httppost);

			entity1 = response.getEntity();
			if (entity1 != null) {
				String responses = EntityUtils.toString(entity1);

				Log.i("GET RESPONSE", responses);
			}
		} catch (ClientProtocolException e) {
		} catch (IOException e) {
		} catch (JSONException e1) {
		}

		// On a protocol, network or JSON error before execute returns, the response stays null; an
		// error while reading the body after execute still returns the response, so its status
		// decides the outcome.
		return response;

	}

	@Override
	protected void onPostExecute(HttpResponse result) {
		super.onPostExecute(result);
		// A null response and any status other than 200 both report false.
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
		// The category id is passed back so the caller can tell which request the status belongs
		// to.
		mCallBack.setOnPostFav(sent,categoryId);

	}

}
