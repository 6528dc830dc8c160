/*
 * Sends a topic (title, content and images) as a JSON POST to the URL passed as the first
 * `execute` argument, then tells the hosting activity whether it worked. `doInBackground` builds
 * the body, adds the device's registration id from `Gcm`, posts it and logs the reply body.
 * `onPostExecute` turns the result into one boolean for `OnPostTopic`. The activity given to the
 * constructor is both the callback and the context for the registration lookup.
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class PostTopic extends AsyncTask<String, Long, HttpResponse> {

    private String result;
    private HttpEntity entity1;
    private Activity activity;
    private InputStream is;
    private JSONObject jsonObject = null;
    private String images,content ,title;
    private ProgressDialog pD;
    private OnPostTopic mCallBack;
    private String TAG = "Archer-postImpression";

    /**
     * Constructor
     *
     * @param activity
     */
    public PostTopic(Activity activity, String images,String title, String content) {
        // The cast throws ClassCastException unless the activity implements OnPostTopic; the
        // callback later runs on the UI thread from onPostExecute.
        this.mCallBack = (OnPostTopic) activity;
        this.images = images;
        this.content = content;
        this.title = title;
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected HttpResponse doInBackground(String... params) {
        HttpClient httpclient = new DefaultHttpClient();
        // params[0] is the target URL, so execute must get at least one argument or this throws
        // ArrayIndexOutOfBoundsException.
        HttpPost httppost = new HttpPost(params[0]);
        httppost.setHeader(HTTP.CONTENT_TYPE, "application/json");
        Log.e("Link", params[0]);
        HttpResponse response = null;
        try {
            JSONObject object = new JSONObject();
            object.put("title",title);
            object.put("content",content);
            object.put("images", images);
            object.put("extension","png");
            // The registration id is looked up on the background thread, using the activity as the
            // context.
            object.put("device_token", new Gcm().getRegistrationId(activity));
            object.put("os","2");
            object.put("osVersion","2.2");
            Log.e(TAG, object.toString());
            // UTF-8 is given explicitly so non-ASCII characters in the title and content are sent
            // as UTF-8 bytes.
            StringEntity entity = new StringEntity(object.toString(), HTTP.UTF_8);

            httppost.setEntity(entity);
            // Execute HTTP Post Request
            response = httpclient.execute(httppost);
            entity1 = response.getEntity();
            if (entity1 != null) {
                // Reading the entity consumes the body; it is only logged, so the callback learns
                // the status and never the reply text.
                String responses = EntityUtils.toString(entity1);
                Log.i("GET RESPONSE", responses);
            }

        } catch (ClientProtocolException e) {
            Log.e(TAG, "post failed", e);
        } catch (IOException | JSONException e) {
            Log.e(TAG, "post failed", e);
        }
        // Runs after success and after any caught exception, so the client's connections are
        // released either way.
        httpclient.getConnectionManager().shutdown();
        // Null when no response arrived; every exception is logged above, so callers see only
        // null or a response.
        return response;
    }

    @Override
    protected void onPostExecute(HttpResponse response) {
        super.onPostExecute(response);
        Boolean status = false;
        if(response != null)
        {
            // Only 200 counts as success; for example a 201 or 204 reply still reports false.
            if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
                status =true;
        }

        // Reached once per finished task, with false when no response arrived.
        mCallBack.setOnPostTopic(status);
    }
    /**
     * Callback receiving whether the post succeeded.
     *
     */
    public interface OnPostTopic {
        public void setOnPostTopic(Boolean status);
    }

}
