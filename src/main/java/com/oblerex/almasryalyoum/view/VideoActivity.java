/*
 * Reads a list of videos from the "videos" extra, finds the pager in the layout and builds a
 * NewsVideoAdapter for five pages over the videoFragments list.
 */
package com.oblerex.almasryalyoum.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;

import com.oblerex.al_sharq.adapter.NewsVideoAdapter;
import com.oblerex.al_sharq.models.VideoItemModel;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

public class VideoActivity extends ActionBarActivity {
    /**
     * Page count handed to the adapter.
     */
    private static final int NUM_VIDEOS_ELEMENTS = 5;

    private ArrayList<VideoItemModel> videoItems;
    private ArrayList<Fragment> videoFragments;
    private ViewPager videoPager;

    private NewsVideoAdapter videoAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        // The starting intent must carry extras holding a parcelable list under "videos".
        videoItems = getIntent().getExtras().getParcelableArrayList("videos");

        videoPager = (ViewPager) findViewById(R.id.pager_videos);
        videoAdapter = new NewsVideoAdapter(getSupportFragmentManager(), videoFragments,
                NUM_VIDEOS_ELEMENTS);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
