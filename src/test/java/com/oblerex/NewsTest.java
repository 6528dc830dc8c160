/*
 * Runs MainActivity against the test server and checks its main flow: the first category's news on
 * start, switching categories from the side menu, starting offline from the cache, the retry page,
 * a feed with no titled item, a pull before the categories arrive and opening a news row. The
 * pager's current page gives the state the tests wait for: 0 loading, 1 retry, 3 news. news reads
 * rows only while page 3 is current, so an empty result also means the news page is not shown.
 */
package com.oblerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ListView;
import android.widget.TextView;

import backend.PaperServer;

import com.oblerex.al_sharq.NewsDetailsActivity;
import com.oblerex.al_sharq.models.NewsItemModel;
import com.oblerex.al_sharq.parser.NewsRss;
import com.oblerex.almasryalyoum.view.MainActivity;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/** MainActivity's categories, side menu, news lists, cache and retry page. */
public class NewsTest extends AppTest {

	/**
	 * The first category's four titles in list order; every test that ends on that category
	 * compares against it.
	 */
	private static final List<String> ONE = Arrays.asList("Category One news 1", "Category One news 2",
			"Category One news 3", "Category One news 4");

	/** The titles of the news list, while the news page (3) is the pager's current page. */
	private static List<String> news(MainActivity activity) {
		List<String> titles = new ArrayList<String>();
		ListView list = (ListView) activity.findViewById(R.id.listview_news_items);
		// Rows of a list on another page are ignored, so a list that is not shown never counts as
		// loaded.
		if (((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem() == 3)
			for (int i = 0; i < list.getChildCount(); i++)
				titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
		return titles;
	}

	/** Opens the side menu with the action bar button and returns its list once it shows rows. */
	private static ListView openMenu(MainActivity activity) throws Exception {
		// The click only starts the menu opening; the wait covers the list being shown and filled.
		activity.findViewById(R.id.list_category_choice).performClick();
		final ListView menu = (ListView) activity.findViewById(R.id.list_category_items);
		waitFor(() -> menu.isShown() && menu.getChildCount() > 0);
		return menu;
	}

	@Test
	public void startListsFirstCategoryNews() throws Exception {
		final MainActivity activity = start(MainActivity.class, null);
		waitFor(() -> !news(activity).isEmpty());
		assertEquals(ONE, news(activity));
	}

	@Test
	public void menuPickShowsThatCategory() throws Exception {
		final MainActivity activity = start(MainActivity.class, null);
		waitFor(() -> !news(activity).isEmpty());
		ListView menu = openMenu(activity);
		// Clicks each row whose texts contain Category Two; the final assert checks the menu
		// closed after the pick.
		for (int i = 0; i < menu.getChildCount(); i++)
			if (texts(menu.getChildAt(i)).contains("Category Two"))
				menu.getChildAt(i).performClick();
		waitFor(() -> news(activity).contains("Category Two news 1"));
		assertEquals(Arrays.asList("Category Two news 1", "Category Two news 2", "Category Two news 3"),
				news(activity));
		assertFalse(menu.isShown());
	}

	@Test
	public void offlineStartShowsCachedCategoriesAndNews() throws Exception {
		final MainActivity first = start(MainActivity.class, null);
		waitFor(() -> !news(first).isEmpty());
		// Stopping the server after the first run leaves the second activity only what the first
		// one stored.
		server.stop();
		final MainActivity second = start(MainActivity.class, null);
		waitFor(() -> !news(second).isEmpty());
		assertEquals(ONE, news(second));
		assertTrue(rows(openMenu(second)).containsAll(
				Arrays.asList("Category One", "Category Two", "Category Three", "Videos")));
	}

	@Test
	public void retryLoadsCategoriesOnceServerIsBack() throws Exception {
		// The port is kept so the restarted server answers at the same address the app already
		// uses.
		int port = server.port();
		server.stop();
		final MainActivity activity = start(MainActivity.class, null);
		final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// With the server down the category load fails and the pager lands on the retry page, 1.
		waitFor(() -> pager.getCurrentItem() == 1);
		server = PaperServer.start(port);
		// The refresh button on the retry page loads the categories again and then the first
		// category's news.
		activity.findViewById(R.id.refresh).performClick();
		waitFor(() -> !news(activity).isEmpty());
		assertEquals(ONE, news(activity));
	}

	@Test
	public void feedWithNoTitledItemShowsTheStoredNews() throws Exception {
		final MainActivity activity = start(MainActivity.class, null);
		waitFor(() -> news(activity).size() == 4);
		// The page is checked right after execute with no wait, so the switch to page 0 happens on
		// the calling thread as the task starts.
		new NewsRss(activity, "Category One").execute(server.base() + "/rss/empty.xml");
		// the loading page, then the news as stored
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
		// The four cached news then come back unchanged, in their stored order.
		waitFor(() -> news(activity).size() == 4);
		assertEquals(ONE, news(activity));
	}

	@Test
	public void pullBeforeTheCategoriesArriveFetchesThemAgain() throws Exception {
		// background tasks wait here, so the pull comes before the category list
		final List<Runnable> held = new ArrayList<Runnable>();
		// The executor only records tasks, so nothing has run when the pull fires; setting null
		// later restores the default executor.
		ShadowPausedAsyncTask.overrideExecutor(held::add);
		final MainActivity activity = start(MainActivity.class, null);
		// The refresh listener is read from the layout's mListener field, so the pull is fired by
		// calling onRefresh instead of a gesture.
		SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(MainActivity.swipeLayout, "mListener");
		pull.onRefresh();
		ShadowPausedAsyncTask.overrideExecutor(null);
		// Each held task gets its own thread, so they run together in no fixed order; the pull
		// must still end in the four news.
		for (Runnable task : held)
			new Thread(task).start();
		waitFor(() -> news(activity).size() == 4);
		assertEquals(ONE, news(activity));
	}

	@Test
	public void newsRowOpensDetails() throws Exception {
		final MainActivity activity = start(MainActivity.class, null);
		waitFor(() -> news(activity).size() == 4);
		((ListView) activity.findViewById(R.id.listview_news_items)).getChildAt(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Category One news 2", ((NewsItemModel) intent.getParcelableExtra("news")).getHead());
		assertEquals("https://www.youtube.com/embed/newsvid0001", intent.getStringExtra("youtubeLink"));
	}
}
