/*
 * Downloads a JSON video feed through `VideosRssParser` and turns each entry into a
 * `VideoItemModel`. Progress goes to the activity through `OnParseVideoStatusChange` as a type
 * code: 0 before loading, 1 on failure with a null list, 2 on success with the list. Parsing is
 * strict: a missing key or a short array in any entry throws JSONException. That aborts the whole
 * list and reports failure.
 */
package com.oblerex.al_sharq.parser;

import android.os.AsyncTask;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;

import com.oblerex.al_sharq.models.VideoItemModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideosRss extends AsyncTask<String, Integer, ArrayList<VideoItemModel>> {
    private JSONObject feed = null;
    private JSONArray entry = null;
    private static final String TAG_FEED = "feed";
    private static final String TAG_ENTRY = "entry";
    private static final String TAG_CONTENT = "content";
    private static final String TAG_SRC = "src";
    private static final String TAG_VIDEO = "media$content";
    private static final String TAG_thumb_URL = "url";

    private static final String TAG_THUMB = "media$thumbnail";
    private static final String TAG_TITLE = "title";
    private static final String TAG_SEC_TITLE = "$t";
    private static final String TAG_MEDIA = "media$group";


    private ArrayList<VideoItemModel> videoItem;
    private OnParseVideoStatusChange change;

    public VideosRss(ActionBarActivity activity) {
        // The cast requires the activity to implement OnParseVideoStatusChange, else
        // ClassCastException.
        change = (OnParseVideoStatusChange) activity;
    }

    @Override
    protected ArrayList<VideoItemModel> doInBackground(String... urls) {
        VideosRssParser jParser = new VideosRssParser();
        // get JSON data from URL
        try {
            // A null result from the parser means nothing was fetched and is reported as failure
            // through a null return.
            JSONObject json = jParser.getJSONFromUrl(urls[0]);
            if (json != null) {
                feed = json.getJSONObject(TAG_FEED);
                entry = feed.getJSONArray(TAG_ENTRY);
                // A new list is made on each run, so results never build up across executions.
                videoItem = new ArrayList<>();
                for (int i = 0; i < entry.length(); i++) {
                    JSONObject c = entry.getJSONObject(i);
                    JSONObject object_title = c.getJSONObject(TAG_TITLE);
                    JSONObject object_Content = c.getJSONObject(TAG_CONTENT);

                    JSONObject object_video_group = c.getJSONObject(TAG_MEDIA);
                    // Index 3 is read below, so each entry needs at least four thumbnails; fewer
                    // throw JSONException and fail the entire feed.
                    JSONArray object_thumb = object_video_group
                            .getJSONArray(TAG_THUMB);

                    // get hight quality thumb image
                    JSONObject object_thumb_hq = object_thumb
                            .getJSONObject(3);
                    VideoItemModel itemModel = new VideoItemModel();

                    itemModel.setTitle(object_title.getString(TAG_SEC_TITLE));

                    Log.d("", object_Content.getString(TAG_SRC));

                    // The video URL comes from the second element (index 1) of media$content; an
                    // entry with only one element fails the whole feed.
                    String youtubeString = object_video_group
                            .getJSONArray(TAG_VIDEO).getJSONObject(1).getString("url");

                    itemModel.setUrl(youtubeString);

                    itemModel.setThumb_url(object_thumb_hq
                            .getString(TAG_thumb_URL));

                    // Empty-titled entries are parsed first and then dropped; for example five
                    // entries with one empty title give a list of four.
                    if (!itemModel.getTitle().equals(""))
                        videoItem.add(itemModel);
                }
            } else {
                Log.d("Archer", "error Connect To server .");
                // Returning null makes onPostExecute report type 1.
                return null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Log.d("Archer", "error Connect To server .");
            return null;
        }
        return videoItem;
    }


    @Override
    protected void onProgressUpdate(Integer... progress) {

    }

    @Override
    protected void onPostExecute(ArrayList<VideoItemModel> result) {
        if (result == null) {
            change.setOnParseVideoData(null, 1);
        } else {
            // videoItem is the same list that doInBackground returned as result.
            change.setOnParseVideoData(videoItem, 2);

        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Type 0 with a null list signals that loading has started, before doInBackground runs.
        change.setOnParseVideoData(null, 0);
    }


    public interface OnParseVideoStatusChange {
        public void setOnParseVideoData(ArrayList<VideoItemModel> videos, int type);
    }

}
