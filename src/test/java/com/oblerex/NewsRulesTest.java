/*
 * Checks NewsRssParser and DataBaseController without the UI. The parser reads a rules feed from
 * the test server and its items are compared field by field; the cache is filled and read back
 * directly. Each test builds its own controller on the application context, and exact counts such
 * as 50 and 1 assume the database starts empty.
 */
package com.oblerex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.oblerex.al_sharq.database.DataBaseController;
import com.oblerex.al_sharq.models.CategoryItemModel;
import com.oblerex.al_sharq.models.NewsItemModel;
import com.oblerex.al_sharq.parser.NewsRssParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The rules of the news feed parser and the SQLite cache. */
public class NewsRulesTest extends AppTest {

	@Test
	public void parserDropsUntitledItemsAndCutsLinks() throws Exception {
		// The second argument becomes each item's category; five items remain once untitled ones
		// are dropped.
		List<NewsItemModel> items = new NewsRssParser(server.base() + "/rss/rules.xml", "Rules").downloadUrl();
		assertEquals(5, items.size());
		NewsItemModel video = items.get(0), plain = items.get(1), daily = items.get(2);
		assertEquals(Arrays.asList("Video", "Plain", "Daily"),
				Arrays.asList(video.getHead(), plain.getHead(), daily.getHead()));
		assertEquals("Rules", video.getCategory());
		// The video item keeps both its video link and its image link.
		assertEquals("https://www.youtube.com/embed/vid1", video.getYoutubeLink());
		assertEquals("http://news.example/a.png", video.getImage_link());
		// a link never carries over into the next item
		assertEquals("", plain.getYoutubeLink());
		assertNull(plain.getImage_link());
		// the text from the marker on is dropped, with the YouTube link in it
		assertEquals("https://www.dailymotion.com/video/x1", daily.getYoutubeLink());
		assertEquals("Kept v", daily.getDetails().trim());
		// a host with no path, or a part of one, is no link
		assertEquals("", items.get(3).getYoutubeLink());
		assertEquals("", items.get(4).getYoutubeLink());
	}

	@Test
	public void cacheStoresALinkOncePerCategoryAndReplacesCategories() {
		DataBaseController db = new DataBaseController(RuntimeEnvironment.getApplication());
		// One link is inserted twice for One and once for Two; a single row in each shows a link
		// is kept once within a category, not once overall.
		for (String category : new String[] { "One", "One", "Two" }) {
			NewsItemModel item = new NewsItemModel();
			item.setHead("Head");
			item.setDate("Date");
			item.setDetails("Details");
			item.setLink("http://news.example/1");
			item.setImage_link("http://news.example/1.png");
			item.setYoutubeLink("https://www.youtube.com/embed/1");
			item.setCategory(category);
			db.insertNews(item);
		}
		assertEquals(1, db.readItemsNews("Two").size());
		List<NewsItemModel> one = db.readItemsNews("One");
		assertEquals(1, one.size());
		NewsItemModel read = one.get(0);
		// Every stored field comes back unchanged, in the same order as set.
		assertEquals(Arrays.asList("Head", "Date", "Details", "http://news.example/1", "http://news.example/1.png",
				"https://www.youtube.com/embed/1"), Arrays.asList(read.getHead(), read.getDate(), read.getDetails(),
				read.getLink(), read.getImage_link(), read.getYoutubeLink()));

		// The second call replaces the whole set instead of adding to it, so only C remains; order
		// and multimedia come back as the strings stored.
		db.insertCategories(categories("A", "B"));
		db.insertCategories(categories("C"));
		List<CategoryItemModel> stored = db.getCategories();
		assertEquals(1, stored.size());
		CategoryItemModel c = stored.get(0);
		assertEquals(Arrays.asList("C", "http://news.example/C", "3", "true"),
				Arrays.asList(c.getName(), c.getUrl(), c.getOrder(), c.getMultimedia()));
	}

	@Test
	public void fullCacheDropsItsOldestNews() {
		DataBaseController db = new DataBaseController(RuntimeEnvironment.getApplication());
		// Links 0 to 49 go in, oldest first, with only link and category set.
		for (int i = 0; i < 50; i++) {
			NewsItemModel item = new NewsItemModel();
			item.setLink("http://news.example/" + i);
			item.setCategory("One");
			db.insertNews(item);
		}
		assertEquals(50, db.getCountCategory("One"));
		// Deleting 2 drops the oldest two, links 0 and 1. The list reads newest first, so index 0
		// is link 49 and the last index, 47, is link 2.
		db.deleteLastNews(2, "One");
		List<NewsItemModel> left = db.readItemsNews("One");
		assertEquals(48, left.size());
		assertEquals("http://news.example/2", left.get(47).getLink());
	}

	/**
	 * Each category gets a URL built from its name and the same order and multimedia strings,
	 * which the replace check reads back.
	 */
	private static ArrayList<CategoryItemModel> categories(String... names) {
		ArrayList<CategoryItemModel> list = new ArrayList<CategoryItemModel>();
		for (String name : names) {
			CategoryItemModel category = new CategoryItemModel();
			category.setName(name);
			category.setUrl("http://news.example/" + name);
			category.setOrder("3");
			category.setMultimedia("true");
			list.add(category);
		}
		return list;
	}
}
