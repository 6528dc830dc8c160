/*
 * Shows a list of videos read from a feed whose address arrives in the "video" extra. A pager that
 * cannot be swiped holds three pages (loading, retry and the video list). The VideosRss task
 * reports a status through setOnParseVideoData, and that status picks the page to show. Tapping a
 * video opens VideoDialogActivity when a mobile or wifi connection is flagged. The refresh button
 * reruns the feed task, and the navigation button closes the activity with a result code; on each
 * resume the window brightness follows a stored setting.
 */
package com.oblerex.almasryalyoum.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.oblerex.al_sharq.Settings;
import com.oblerex.al_sharq.adapter.NewsVideoAdapter;
import com.oblerex.al_sharq.adapter.NewsVideoListAdapter;
import com.oblerex.al_sharq.fragments.LoadingFragment;
import com.oblerex.al_sharq.fragments.RetryFragment;
import com.oblerex.al_sharq.fragments.VideoDialogActivity;
import com.oblerex.al_sharq.fragments.VideoListFragment;
import com.oblerex.al_sharq.models.VideoItemModel;
import com.oblerex.al_sharq.network.NetworkCheckChange;
import com.oblerex.al_sharq.parser.VideosRss;
import com.oblerex.almasryalyoum.components.ActionBarCustomization;
import com.oblerex.almasryalyoum.components.NonSwipViewPager;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

public class MediaActivity extends ActionBarActivity implements VideosRss.OnParseVideoStatusChange,
        ActionBarCustomization.OnNavigationClick, NewsVideoListAdapter.OnVidePlayItem {
    /**
     * Page count given to the adapter; it matches the three fragments that addUiContents puts in
     * the list.
     */
    private static final int NUM_ELEMENTS = 3;

    private NonSwipViewPager mediaPager;
    private ArrayList<Fragment> mediaFragments;

    private NewsVideoAdapter mediaAdapter;
    private VideoListFragment videoFragment;
    private LoadingFragment loadingFragment;
    private RetryFragment retryFragment;
    private String pictureUrl;
    private String videoUrl;
    private Button pictureTab;
    private Button videoTab;

    private ActionBarCustomization customization;
    private ArrayList<VideoItemModel> videos;

    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media);

        // The starting intent must carry extras with the feed address under "video"; the same
        // address is reused by the refresh button.
        videoUrl = getIntent().getExtras().getString("video");

        customization = new ActionBarCustomization(this, R.layout.actionbar_layout_media);

        mediaFragments = new ArrayList<Fragment>();
        mediaPager = (NonSwipViewPager) findViewById(R.id.pager_media);
        mediaAdapter = new NewsVideoAdapter(getSupportFragmentManager(), mediaFragments,
                NUM_ELEMENTS);
        mediaPager.setAdapter(mediaAdapter);

        // The fragments go into the list the adapter was given before the feed task starts,
        // because the task's status selects a page by its index in this list.
        addUiContents();

        // Runs asynchronously; the parsed videos and status come back through setOnParseVideoData.
        new VideosRss(this).execute(videoUrl);

        customization.setRefreshStatus(1);
    }

    private void addUiContents() {
        videoFragment = new VideoListFragment();
        loadingFragment = new LoadingFragment();
        retryFragment = new RetryFragment();

        // Page order: 0 = loading, 1 = retry, 2 = video list
        mediaFragments.add(loadingFragment);
        mediaFragments.add(retryFragment);
        mediaFragments.add(videoFragment);
    }

    @Override
    protected void onResume() {
        super.onResume();
        WindowManager.LayoutParams layoutpars = getWindow().getAttributes();

        // The stored brightness is on a 0 to 255 scale and is divided by 255 to give the 0.0 to
        // 1.0 window range, so 128 gives about 0.50; the float cast keeps the division from
        // truncating to 0.
        layoutpars.screenBrightness = (float) new Settings(this).getScreenBrightness() / 255;

        getWindow().setAttributes(layoutpars);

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

    @Override
    public void setOnParseVideoData(ArrayList<VideoItemModel> result, int status) {
        // Status picks the page by index: 0 loading, 1 retry, 2 video list. The result list is
        // read only on status 2, and any other status leaves the page unchanged.
        if (status == 0) {
            mediaPager.setCurrentItem(0);
            customization.setRefreshStatus(1);
        } else if (status == 1) {
            mediaPager.setCurrentItem(1);
        } else if (status == 2) {
            mediaPager.setCurrentItem(2);
            // Kept so that setOnVidePlayItem can turn a tapped position into a video.
            videos = result;
            videoFragment.setListVideo(result);
        }

        customization.setRefreshStatus(1);
    }

    @Override
    public void setOnVidePlayItem(int position, int status) {
        // position indexes videos, the list stored by the last status 2 result.
        if (status == 1) {
            // The static mobileConnected and wifiConnected flags are read right after this object
            // is made.
            new NetworkCheckChange(getApplicationContext());
            if (!NetworkCheckChange.mobileConnected && !NetworkCheckChange.wifiConnected)
                Toast.makeText(this, getResources().getString(R.string.lost_connection), Toast.LENGTH_SHORT).show();
            else {
                Intent i = new Intent(this, VideoDialogActivity.class);
                // The item's url is passed under the "youtubeid" key that VideoDialogActivity
                // reads.
                i.putExtra("youtubeid", videos.get(position).getUrl());
                startActivity(i);
            }
        }
    }

    @Override
    public void setOnNavigationClick() {
        // Reports VIDEO_REQUEST_NUM as the result code to the starting activity before closing.
        setResult(MainActivity.VIDEO_REQUEST_NUM);
        finish();
    }

    @Override
    public void setonNavigationArClick() {
    }

    @Override
    public void setOnNavigationRefreshClick() {
        // Repeats the load from onCreate with the same feed address, so the pages switch again as
        // new statuses arrive.
        new VideosRss(this).execute(videoUrl);
        customization.setRefreshStatus(1);
    }
}
