/*
 * Downloads an RSS feed over HTTP and turns it into NewsItemModel objects tagged with the category
 * name given at construction. downloadUrl opens the connection and hands the stream to parse,
 * which walks rss, then channel, then each item through readEntry; each read helper consumes one
 * element and leaves the parser on its end tag. youtubeLINK is shared state: readEntry and
 * readDesc clear it, readDesc fills it from a video link in the description, and readEntry copies
 * it into the item. An XML error yields null, while network errors propagate as IOException.
 */
package com.oblerex.al_sharq.parser;

import android.text.Html;
import android.util.Log;
import android.util.Xml;

import com.oblerex.al_sharq.models.NewsItemModel;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class NewsRssParser {
	private static final String ns = null;
	private String TAG = "Parser";
	String youtubeLINK = "";
	private String CategoryName;
	private String link;

	public NewsRssParser(String link, String CategoryName) {
		this.link = link;
		this.CategoryName = CategoryName;
	}

	/**
	 * Both timeouts are 40 seconds; a failure to connect or read throws IOException to the caller,
	 * while malformed XML is caught and makes the result null rather than an empty list.
	 */
	public ArrayList<NewsItemModel> downloadUrl() throws IOException {

		ArrayList<NewsItemModel> news = new ArrayList<NewsItemModel>();
		URL url = new URL(link);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setReadTimeout(40000 /* milliseconds */);
		conn.setConnectTimeout(40000 /* milliseconds */);
		conn.setRequestMethod("GET");
		conn.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
		conn.setUseCaches(false);
		conn.connect();
		InputStream stream = conn.getInputStream();
		try {
			news = parse(stream);
		} catch (XmlPullParserException e) {
			news = null;
			e.printStackTrace();
			Log.d(":", "error");
		}
		stream.close();
		return news;
	}

	/**
	 * Start the parsing of xml Pull
	 */
	private ArrayList<NewsItemModel> parse(InputStream in)
			throws XmlPullParserException, IOException {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
			parser.setInput(in, "UTF-8");
			// Moves to the first start tag, which readFeed requires to be rss.
			parser.nextTag();
			return readFeed(parser);
		} finally {
			in.close();
		}
	}

	/**
	 * find the root of the xml and all the item tags to retrieve it
	 */
	private ArrayList<NewsItemModel> readFeed(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		ArrayList<NewsItemModel> entries = new ArrayList<NewsItemModel>();

		parser.require(XmlPullParser.START_TAG, ns, "rss");

		// channel must be the first element inside rss; its children are then read until the
		// channel's own end tag stops the loop.
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ns, "channel");

		while (parser.next() != XmlPullParser.END_TAG) {

			if (parser.getEventType() == XmlPullParser.START_TAG) {
				String items = parser.getName();

				if (items.equals("item")) {

					NewsItemModel item = readEntry(parser);
					// Items with a null or empty title are dropped; any other channel child, such
					// as its own title or link, is skipped whole.
					if (item.getHead() != null
							&& !item.getHead().equals("")) {
						entries.add(item);
					}
				} else {
					skip(parser);
					Log.i("Debugging", "the parsing is skipped 1");
				}

			}
		}
		return entries;
	}

	/**
	 * find the sub tags in item tag
	 */

	private NewsItemModel readEntry(XmlPullParser parser)
			throws XmlPullParserException, IOException {
		// parse the details of each news
		parser.require(XmlPullParser.START_TAG, ns, "item");

		String title = null;
		String details = null;
		String link = null;
		String date = null;
		String image_link = null;
		// Cleared per item so a video link found in an earlier item's description is not copied
		// into this one.
		youtubeLINK = "";
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() != XmlPullParser.START_TAG) {
				continue;
			}
			String name = parser.getName();
			if (name.equals("title")) {
				title = readTitle(parser);

				Log.i("Debugging", "" + title);
			} else if (name.equals("link")) {
				link = readLink(parser);

				Log.i("Debugging", "" + link);
			} else if (name.equals("description")) {

				// The HTML description is turned into plain text, and the object replacement
				// characters that fromHtml leaves in place of images are removed.
				details = Html.fromHtml(readDesc(parser)).toString()
						.replace("\ufffc", "");

				Log.i("Debugging", "" + details);

			} else if (name.equals("pubDate")) {

				date = readPubDate(parser);
				Log.i("Debugging", "" + date);
			} else if (name.equals("image")) {
				// A bad image element is logged and ignored, leaving image_link null instead of
				// failing the whole feed.
				try {
					image_link = readImageLink(parser);

					Log.i("Debugging", "" + image_link);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				Log.i("Debugging", "the parsing is skipped 2");
				skip(parser);
			}
		}

		// Fields whose tag never appeared stay null; youtubeLINK is empty when no video link was
		// found.
		NewsItemModel itemModel = new NewsItemModel();
		itemModel.setDate(date);
		itemModel.setDetails(details);
		itemModel.setHead(title);
		itemModel.setLink(link);
		itemModel.setImage_link(image_link);
		itemModel.setCategory(CategoryName);
		itemModel.setYoutubeLink(youtubeLINK);
		return itemModel;

	}

	/**
	 * Skip the current tag together with all of its nested tags
	 */

	private void skip(XmlPullParser parser) throws XmlPullParserException,
			IOException {
		if (parser.getEventType() != XmlPullParser.START_TAG) {
			throw new IllegalStateException();
		}
		// Counts nesting from the current start tag; for <a><b/></a> depth goes 1, 2, 1, 0 and the
		// loop stops on a's end tag.
		int depth = 1;
		while (depth != 0) {
			switch (parser.next()) {
			case XmlPullParser.END_TAG:
				depth--;
				break;
			case XmlPullParser.START_TAG:
				depth++;
				break;
			}
		}
	}

	/**
	 * to cut the title tag from the xml file
	 */
	private String readTitle(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, "title");
		String title = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "title");
		Log.d("Test", title);
		return title;
	}

	/**
	 * to cut the link tag from the xml file
	 */
	private String readLink(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, "link");
		String link = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "link");
		Log.d("Test", link);
		return link;
	}

	/**
	 * to cut the description tag from the xml file
	 */
	private String readDesc(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		youtubeLINK = "";
		parser.require(XmlPullParser.START_TAG, ns, "description");
		// Everything from the first occurrence of the fixed marker text onward is dropped; without
		// the marker the whole text is kept.
		String description = readText(parser).split(
				"هذا المحتوى من «المصري اليوم»")[0];
		// Only a host followed by a path is a link, so the split below always has a second part.
		if (description.contains("www.youtube.com/")) {
			String[] spiltLink = description.split("www.youtube.com");
			Log.d(TAG, spiltLink[0] + "");
			Log.d(TAG, spiltLink[1] + "");
			spiltLink = spiltLink[1].split("\"");
			String linkyoutu = "https://www.youtube.com" + spiltLink[0];
			youtubeLINK = linkyoutu;

			Log.d(TAG + "    linkyoutu", linkyoutu + "");
		} else if (description.contains("www.dailymotion.com/")) {
			String[] spiltLink = description.split("www.dailymotion.com");
			Log.d(TAG, spiltLink[0] + "");
			Log.d(TAG, spiltLink[1] + "");

			spiltLink = spiltLink[1].split("\"");

			String linkyoutu = "https://www.dailymotion.com" + spiltLink[0];
			youtubeLINK = linkyoutu;

			Log.d(TAG + "    linkyoutu", linkyoutu + "");

		}
		// readText has already moved to the end tag, so this check confirms the element held only
		// text.
		parser.require(XmlPullParser.END_TAG, ns, "description");
		return description;
	}

	/**
	 * to cut the pubDate tag from the xml file
	 */
	private String readPubDate(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, "pubDate");
		String date = readText(parser);
		parser.require(XmlPullParser.END_TAG, ns, "pubDate");
		return date;
	}

	/**
	 * to cut the image tag from the xml file
	 */
	private String readImageLink(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		parser.require(XmlPullParser.START_TAG, ns, "image");
		String image_link = readText(parser);
		// Drops the first ten characters and keeps what comes before the next single quote; text
		// shorter than ten characters throws, which readEntry catches.
		image_link = image_link.substring(10);
		String[] imagelink = image_link.split("'");
		image_link = imagelink[0];
		return image_link;
	}

	/**
	 * to store the inner text from xml file
	 */
	private String readText(XmlPullParser parser) throws IOException,
			XmlPullParserException {
		// For an empty element the next event is the end tag itself, so the result stays empty and
		// the parser already sits where the callers' end-tag check expects it; otherwise nextTag
		// moves past the text to the end tag.
		String result = "";
		if (parser.next() == XmlPullParser.TEXT) {
			result = parser.getText();
			parser.nextTag();
		}
		return result;
	}

}
