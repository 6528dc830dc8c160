/*
 * Covers the video paths: a multimedia category reached from the side menu, VideosRss feeds,
 * MediaActivity's list, its return to MainActivity, its retry page, and the dialog activity that
 * cues a video. home brings MainActivity to the news page. list gives a new empty ListView for any
 * list not shown, so waits can test rows without null checks. Page indexes mark the state: 0
 * loading, 1 retry, 3 news, 4 videos.
 */
package com.oblerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ListView;

import com.google.android.youtube.player.YouTubePlayerStandIn;
import com.oblerex.al_sharq.fragments.VideoDialogActivity;
import com.oblerex.al_sharq.parser.VideosRss;
import com.oblerex.almasryalyoum.view.MainActivity;
import com.oblerex.almasryalyoum.view.MediaActivity;
import com.oblerex.alsharq.news.R;

import backend.PaperServer;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

public class VideoTest extends AppTest {

	/**
	 * The three titles of the videos feed, in list order.
	 */
	private static final List<String> TITLES = Arrays.asList("Video one", "Video two", "Video three");

	/** MainActivity showing the first category's news (pager page 3). */
	private MainActivity home() throws Exception {
		MainActivity main = start(MainActivity.class, null);
		// Waits for both page 3 and a news row, so later menu taps find the first load done.
		waitFor(() -> pager(main).getCurrentItem() == 3 && list(main, R.id.listview_news_items).getChildCount() > 0);
		return main;
	}

	private static ViewPager pager(MainActivity main) {
		return (ViewPager) main.findViewById(R.id.pager);
	}

	/** The shown list of that id, else an empty one. */
	private static ListView list(Activity activity, int id) {
		ListView list = (ListView) activity.findViewById(id);
		// A list that is not shown counts as empty, so a list on another page cannot satisfy a
		// wait.
		return list != null && list.isShown() ? list : new ListView(activity);
	}

	private static View play(ListView videos, int row) {
		// The play button inside a laid-out row; the row must be on screen, or getChildAt gives
		// null.
		return videos.getChildAt(row).findViewById(R.id.play_video);
	}

	private static void tapMenuButton(ActionBarActivity activity) {
		activity.getSupportActionBar().getCustomView().findViewById(R.id.list_category_choice).performClick();
	}

	@Test
	public void multimediaCategoryListsVideosThroughRetryAndPlaysThem() throws Exception {
		MainActivity main = home();
		tapMenuButton(main);
		waitFor(() -> rows(list(main, R.id.list_category_items)).contains("Videos"));
		ListView menu = list(main, R.id.list_category_items);
		for (int i = 0; i < menu.getChildCount(); i++)
			if (texts(menu.getChildAt(i)).contains("Videos"))
				menu.getChildAt(i).performClick();
		// its rss is JSON: NewsRss fails and, with nothing cached, the retry page shows
		waitFor(() -> pager(main).getCurrentItem() == 1);
		// Retry for this category reads the feed as videos and lands on page 4 with the three
		// titles.
		pager(main).findViewById(R.id.refresh).performClick();
		waitFor(() -> pager(main).getCurrentItem() == 4 && rows(list(main, R.id.list_video)).equals(TITLES));

		// Row 1 is the second video; its play button records an intent, which starts the dialog
		// activity here.
		play(list(main, R.id.list_video), 1).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		VideoDialogActivity dialog = start(VideoDialogActivity.class, intent);
		// the activity keeps the player it was handed only in this field
		YouTubePlayerStandIn player = ReflectionHelpers.getField(dialog, "YPlayer");
		// The player is cued with the bare id, not the link it came with.
		assertEquals("vid00000002", player.getVideoId());

		// a bare id is cued as it is
		VideoDialogActivity bare = start(VideoDialogActivity.class,
				new Intent(main, VideoDialogActivity.class).putExtra("youtubeid", "vid00000004"));
		assertEquals("vid00000004", ((YouTubePlayerStandIn) ReflectionHelpers.getField(bare, "YPlayer")).getVideoId());
	}

	@Test
	public void oneVideoFeedLists() throws Exception {
		MainActivity main = home();
		// as the refresh of a multimedia category runs it
		new VideosRss(main).execute(server.base() + "/rss/one_video.json");
		waitFor(() -> pager(main).getCurrentItem() == 4
				&& rows(list(main, R.id.list_video)).equals(Arrays.asList("The only video")));
		// an entry whose content source is of another form
		new VideosRss(main).execute(server.base() + "/rss/other_source.json");
		waitFor(() -> pager(main).getCurrentItem() == 4
				&& rows(list(main, R.id.list_video)).equals(Arrays.asList("Another source")));
	}

	@Test
	public void mediaActivityListsItsFeedAndReturnsToTheNews() throws Exception {
		MainActivity main = home();
		// as MainActivity starts it for the video-channel category
		main.startActivityForResult(new Intent(main, MediaActivity.class).putExtra("video",
				server.base() + "/rss/videos.json"), MainActivity.VIDEO_REQUEST_NUM);
		IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// the feed answers at once, before the pager has made its pages
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		MediaActivity media = start(MediaActivity.class, started.intent);
		ShadowPausedAsyncTask.overrideExecutor(null);
		waitFor(() -> rows(list(media, R.id.list_video)).equals(TITLES));

		// Row 2's play button passes the full embed link as youtubeid, not the bare id.
		play(list(media, R.id.list_video), 2).performClick();
		Intent intent = shadowOf(media).getNextStartedActivity();
		assertEquals(VideoDialogActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("https://www.youtube.com/embed/vid00000003", intent.getStringExtra("youtubeid"));

		// In MediaActivity the menu button finishes it with VIDEO_REQUEST_NUM as its result code.
		tapMenuButton(media);
		assertTrue(media.isFinishing());
		assertEquals(MainActivity.VIDEO_REQUEST_NUM, shadowOf(media).getResultCode());
		// receiveResult hands the recorded result to MainActivity, which reloads the news from
		// page 0.
		shadowOf(main).receiveResult(started.intent, shadowOf(media).getResultCode(), null);
		// the news reload starts on the loading page and ends on the news
		assertEquals(0, pager(main).getCurrentItem());
		waitFor(() -> pager(main).getCurrentItem() == 3);
	}

	@Test
	public void mediaActivityShowsRetryOnAFailedFeedAndLoadsItAgain() throws Exception {
		// The port is kept so the restarted server answers at the address in the intent.
		int port = server.port();
		server.stop();
		MediaActivity media = start(MediaActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				MediaActivity.class).putExtra("video", server.base() + "/rss/videos.json"));
		// With the server down the media pager goes to its retry page, 1.
		waitFor(() -> ((ViewPager) media.findViewById(R.id.pager_media)).getCurrentItem() == 1);
		View retry = media.findViewById(R.id.refresh);
		// on the screen, not on a page beside it
		assertTrue(retry.getGlobalVisibleRect(new Rect()));
		// Retry must fetch the same feed again and fill the list with the three titles.
		server = PaperServer.start(port);
		retry.performClick();
		waitFor(() -> rows(list(media, R.id.list_video)).equals(TITLES));
	}
}
