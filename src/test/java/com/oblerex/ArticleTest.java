/*
 * Opens articles the way a user does, by tapping a row of the home list, and checks the details
 * screen. It covers the date shown in Arabic with its age in days, the font size cycle, YouTube
 * and Dailymotion videos, and banner taps. It also checks that a screen closed before its ad list
 * arrives starts no rotation, and that a date which does not parse is shown as received.
 */
package com.oblerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayerFragment;
import com.oblerex.al_sharq.NewsDetailsActivity;
import com.oblerex.al_sharq.Settings;
import com.oblerex.al_sharq.models.NewsItemModel;
import com.oblerex.almasryalyoum.view.MainActivity;
import com.oblerex.alsharq.news.R;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** The article screen as a news row of the running app opens it. */
public class ArticleTest extends AppTest {
	/**
	 * Captured when the test instance is made, so restoreZone can undo any zone a test sets.
	 */
	private final TimeZone zone = TimeZone.getDefault();
	private MainActivity main;

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/** Taps the row of the home list with the title; the intent the tap starts. */
	private Intent tapRow(final String title) throws Exception {
		// MainActivity starts once per test and is then reused, so later taps find their rows in
		// the same list.
		if (main == null)
			main = start(MainActivity.class, null);
		// Waits until a row with the title is attached and the list is shown.
		waitFor(() -> row(title) != null);
		row(title).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	private View row(String title) {
		ListView list = (ListView) main.findViewById(R.id.listview_news_items);
		// Only attached rows of a shown list are searched; a row scrolled off screen is not found.
		for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++)
			if (texts(list.getChildAt(i)).contains(title))
				return list.getChildAt(i);
		return null;
	}

	private static String text(NewsDetailsActivity details, int id) {
		return ((TextView) details.findViewById(id)).getText().toString();
	}

	@Test
	public void rowOpensArticleWithArabicDateAgeAndFontSizes() throws Exception {
		// the paper's zone, so the shown hour does not depend on the machine
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+03:00"));
		NewsDetailsActivity details = start(NewsDetailsActivity.class, tapRow("Category One news 1"));
		assertEquals("Category One news 1", text(details, R.id.article_title));
		// Fri,08 Mar 2024 09:15:00
		assertEquals("الجمعة ٨ مارس ٢٠٢٤ - ٩:١٥", text(details, R.id.article_date_time));
		// The age is whole days since publication: elapsed milliseconds divided by 86400000,
		// truncated. For example, 36 hours gives 1.
		long published = ZonedDateTime.of(2024, 3, 8, 9, 15, 0, 0, ZoneOffset.ofHours(3)).toInstant().toEpochMilli();
		assertEquals((System.currentTimeMillis() - published) / 86400000 + " " + details.getString(R.string.days),
				text(details, R.id.article_time_counter));

		TextView body = (TextView) details.findViewById(R.id.news_details_txt_vu);
		// Each tap moves the body to the next size, and three taps must give these three sizes in
		// this order.
		for (int size : new int[] { R.dimen.fontSizeMediumLarge, R.dimen.fontSizeLarge, R.dimen.fontSizeMedium }) {
			details.findViewById(R.id.font_resize_btn).performClick();
			assertEquals(details.getResources().getDimension(size), body.getTextSize(), 0.01);
		}
	}

	@Test
	public void youtubeItemCuesItsIdAndDailymotionItemLoadsWebView() throws Exception {
		NewsDetailsActivity youtube = start(NewsDetailsActivity.class, tapRow("Category One news 2"));
		YouTubePlayerFragment player = (YouTubePlayerFragment) youtube.getFragmentManager()
				.findFragmentById(R.id.youtube_fragment);
		// The cued id is read back from the player, so the item's video link must yield exactly
		// this id.
		assertEquals("newsvid0001", player.getPlayer().getVideoId());
		assertTrue(youtube.findViewById(R.id.layout_video).isShown());

		// A second tap on the same home list; this item's Dailymotion link loads in a WebView
		// instead of the player.
		NewsDetailsActivity daily = start(NewsDetailsActivity.class, tapRow("Category One news 3"));
		WebView web = (WebView) daily.findViewById(R.id.youtube_web_view_daily_motion);
		assertEquals("https://www.dailymotion.com/video/x7news3", shadowOf(web).getLastLoadedUrl());
		assertTrue(web.isShown());
	}

	@Test
	public void bannerTapCountsItsClickAndOpensItsLink() throws Exception {
		NewsDetailsActivity details = start(NewsDetailsActivity.class, tapRow("Category One news 1"));
		final ImageView banner = (ImageView) details.findViewById(R.id.imageView_advertise);
		// Waits for a click listener before tapping, so the tap is not lost.
		waitFor(() -> banner.hasOnClickListeners());
		banner.performClick();
		// Banner ad 1 shows first, so the tap counts under ads1 and opens its link with
		// ACTION_VIEW.
		assertEquals(1, new Settings(details).getAdsCLicks("ads1"));
		Intent opened = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://advertiser.example/bar1", opened.getDataString());
	}

	@Test
	public void adListArrivingAfterTheScreenClosedStartsNoRotation() throws Exception {
		NewsItemModel news = new NewsItemModel();
		// A minimal item with only a head, sent straight to the screen without the home list.
		news.setHead("Head");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class)
				.putExtra("news", news);
		// the screen closes before the ad list arrives
		final List<Runnable> held = new ArrayList<Runnable>();
		// Tasks started during setup are held, so the screen is destroyed before the ad list
		// request runs.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		ActivityController<NewsDetailsActivity> closed = Robolectric.buildActivity(NewsDetailsActivity.class, intent)
				.setup().pause().stop().destroy();
		ShadowPausedAsyncTask.overrideExecutor(null);
		// Running the held tasks now delivers the ad list to a screen that is already destroyed.
		for (Runnable task : held)
			task.run();
		shadowOf(Looper.getMainLooper()).idle();
		// The screen's private timer field must still be null, meaning no rotation was scheduled.
		assertNull(ReflectionHelpers.getField(closed.get(), "timer"));
	}

	@Test
	public void dateTheFormatterCannotParseShowsAsReceivedWithNoAge() {
		NewsItemModel news = new NewsItemModel();
		news.setHead("Head");
		// A slash-separated date that the screen cannot parse: it must be shown as received, with
		// an empty age.
		news.setDate("08/03/2024 09:15");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailsActivity.class);
		NewsDetailsActivity details = start(NewsDetailsActivity.class, intent.putExtra("news", news));
		assertEquals("08/03/2024 09:15", text(details, R.id.article_date_time));
		assertEquals("", text(details, R.id.article_time_counter));
	}
}
