/*
 * SQLite helper for three tables: categories, cached news items keyed by category, and favourites
 * (favourites are only created and dropped here). Each method opens its own database handle and
 * closes it before returning. Categories are replaced as a whole. News rows are added only when
 * their link and category pair is new, are trimmed oldest-first by deleteLastNews, and are read
 * newest-first by readItemsNews. Any version change drops all three tables, so every stored row is
 * lost on upgrade.
 */
package com.oblerex.al_sharq.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.oblerex.al_sharq.models.CategoryItemModel;
import com.oblerex.al_sharq.models.NewsItemModel;

import java.util.ArrayList;

@SuppressLint("SimpleDateFormat")
public class DataBaseController extends SQLiteOpenHelper {

	public static final String DATABASE_NAME = "alsharqdb";
	/**
	 * Raising this value makes onUpgrade run on existing installs, which wipes all cached and
	 * favourite data.
	 */
	public static final int DATABASE_VERSION = 2;
	private static final String TAG = "DataBase - log";
	Context context;
	// ----------------------------Table creation object--------------------

	public static final String CATEGORY_TABLE = "categories";
	public static final String CATEGORY_ID = "id";
	public static final String CATEGORY_NAME = "category_name";
	public static final String CATEGORY_URL = "category_url";
	public static final String CATEGORY_ORDER = "category_order";
	public static final String CATEGORY_COLOR = "category_color";
	public static final String CATEGORY_multi = "category_multi";

	public static final String NEWS_TABLE = "news";
	public static final String ITEM_ID = "id";
	public static final String ITEM_TITLE = "item_title";
	public static final String ITEM_DESC = "item_desc";
	public static final String ITEM_DATE = "item_date";
	public static final String ITEM_URL = "item_url";
	public static final String ITEM_IMAGE_URL = "item_image_url";
	public static final String ITEM_CATEGORY_ID = "id_category";
	public static final String ITEM_YOUTUBELINK = "item_youtube_link";

	public static final String FAV_TABLE = "fav";
	public static final String FAV_ID = "id";
	public static final String FAV_CATEGORY = "fav_category";
	public static final String FAV_HEAD = "fav_head";
	public static final String FAV_DESC = "fav_desc";
	public static final String FAV_DATE = "fav_date";
	public static final String FAV_IMG_URL = "fav_img_url";
	public static final String FAV_URL = "fav_url";

	// ----------------------------Table creation script -------------------
	private static final String TABLE_CATEGORY_CREATE = "create table " + CATEGORY_TABLE + "(" + CATEGORY_ID
			+ " integer primary key autoincrement, " + CATEGORY_NAME + " text ," + CATEGORY_URL + " text ,"
			+ CATEGORY_ORDER + " integer category_color text , " + CATEGORY_multi + " TEXT );";

	/**
	 * readItemsNews reads columns by position, so this column order (id, category, title, date,
	 * desc, url, image, youtube) must not change without updating those indexes.
	 */
	private static final String TABLE_NEWS_CREATE = "create table " + NEWS_TABLE + "(" + ITEM_ID
			+ " integer primary key autoincrement, " + ITEM_CATEGORY_ID + " text ," + ITEM_TITLE + " text," + ITEM_DATE
			+ " text ," + ITEM_DESC + " text ," + ITEM_URL + " text ," + ITEM_IMAGE_URL + " text ," + ITEM_YOUTUBELINK
			+ " text  );";

	private static final String TABLE_FAV_CREATE = "create table " + FAV_TABLE + "(" + FAV_ID
			+ " integer primary key autoincrement, " + FAV_CATEGORY + " text ," + FAV_HEAD + " text ," + FAV_DESC
			+ " text ," + FAV_DATE + " text ," + FAV_IMG_URL + " text ," + FAV_URL + " text );";

	// ---------------------------constructors-------------------------------

	public DataBaseController(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet; later schema changes reach existing
		// installs only through onUpgrade.
		db.execSQL(TABLE_CATEGORY_CREATE);
		db.execSQL(TABLE_NEWS_CREATE);
		db.execSQL(TABLE_FAV_CREATE);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops every table whatever the old and new versions are, so favourites go with the
		// cache.
		db.execSQL("DROP TABLE IF EXISTS " + CATEGORY_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + NEWS_TABLE);
		db.execSQL("DROP TABLE IF EXISTS " + FAV_TABLE);

		onCreate(db);
	}

	// ==================================== Start Database CRUD operations ====================================

	// ==================Categories table=====================

	public void insertCategories(ArrayList<CategoryItemModel> categoryItem) {

		// The table is emptied first, so each call replaces all categories; an empty list leaves
		// the table empty.
		deleteCategories();
		for (int i = 0; i < categoryItem.size(); i++) {
			// The handle is opened and closed once per row with no transaction, so each insert is
			// committed on its own, and a failure partway through keeps the rows already written.
			SQLiteDatabase db = this.getWritableDatabase();
			CategoryItemModel model = categoryItem.get(i);
			ContentValues values = new ContentValues();
			values.put(CATEGORY_NAME, model.getName());
			values.put(CATEGORY_URL, model.getUrl());
			values.put(CATEGORY_ORDER, model.getOrder());
			values.put(CATEGORY_multi, model.getMultimedia());
			db.insert(CATEGORY_TABLE, null, values);
			db.close();
		}

	}

	public ArrayList<CategoryItemModel> getCategories() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<CategoryItemModel> categoryItemModels = new ArrayList<CategoryItemModel>();
		// There is no ORDER BY, so rows come back in whatever order SQLite returns them;
		// getCategories reads columns by position: 1 name, 2 url, 3 order, 4 multimedia.
		Cursor c = db.rawQuery("SELECT * FROM " + CATEGORY_TABLE, null);
		while (c.moveToNext()) {
			CategoryItemModel itemModel = new CategoryItemModel();
			itemModel.setName(c.getString(1));
			itemModel.setUrl(c.getString(2));
			itemModel.setOrder(c.getString(3));
			itemModel.setMultimedia(c.getString(4));
			itemModel.setIsCategory("false");
			categoryItemModels.add(itemModel);
		}
		c.close();
		db.close();
		return categoryItemModels;
	}

	public void deleteCategories() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.execSQL("DELETE  FROM " + CATEGORY_TABLE + ";");
		db.close();

	}

	// ================================ News Items ================================

	public void insertNews(NewsItemModel newsModel) {
		// A row counts as a duplicate only when both link and category match, so the same link
		// under another category is stored again.
		if (checkNewsItem(newsModel.getLink(), newsModel.getCategory())) {
			Log.v("DB---", "News item exist---------");
		} else {

			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(ITEM_TITLE, newsModel.getHead());
			values.put(ITEM_DESC, newsModel.getDetails());
			values.put(ITEM_DATE, newsModel.getDate());
			values.put(ITEM_IMAGE_URL, newsModel.getImage_link());
			values.put(ITEM_CATEGORY_ID, newsModel.getCategory());
			values.put(ITEM_URL, newsModel.getLink());
			// When there is no YouTube link the column stays NULL, and readItemsNews then returns
			// null for it.
			if (newsModel.getYoutubeLink() != null) {

				values.put(ITEM_YOUTUBELINK, newsModel.getYoutubeLink());
			}
			db.insert(NEWS_TABLE, null, values);
			db.close();
		}

	}

	public int getCountCategory(String category) {

		SQLiteDatabase db = this.getReadableDatabase();
		String query = "SELECT COUNT(id) AS number FROM " + NEWS_TABLE + " WHERE " + ITEM_CATEGORY_ID + " = ?";
		// String.valueOf turns a null category into the text "null", which then matches only rows
		// stored with that literal text.
		Cursor c = db.rawQuery(query, new String[] { String.valueOf(category) });
		// COUNT always yields exactly one row, so moveToFirst succeeds, and a category with no
		// rows gives 0.
		c.moveToFirst();

		int count = Integer.parseInt(c.getString(0));
		c.close();
		db.close();
		return count;
	}

	public Boolean checkNewsItem(String link, String category) {
		SQLiteDatabase db = this.getReadableDatabase();
		String query = "SELECT COUNT(id) AS number FROM " + NEWS_TABLE + " WHERE " + ITEM_URL + " = ? AND "
				+ ITEM_CATEGORY_ID + " = ?; ";
		Cursor c = db.rawQuery(query, new String[] { String.valueOf(link), String.valueOf(category) });
		if (c.moveToNext()) {
			int num = Integer.parseInt(c.getString(0));
			// Any count of 1 or more means the pair already exists; each return path closes the
			// cursor and the database.
			if (num >= 1) {
				c.close();
				db.close();
				return true;
			}
		}
		c.close();
		db.close();
		return false;
	}

	public void deleteLastNews(int size, String category) {
		SQLiteDatabase db = this.getWritableDatabase();
		// Deletes the size rows with the lowest ids in the category, which are the ones inserted
		// earliest: with ids 3, 7, 9 and 12 and size 2, rows 3 and 7 are removed.
		String query = "DELETE  FROM " + NEWS_TABLE + " WHERE " + ITEM_ID + " IN (SELECT " + ITEM_ID + " FROM "
				+ NEWS_TABLE + " WHERE " + ITEM_CATEGORY_ID + " = ?  ORDER BY " + ITEM_ID + " ASC LIMIT ?)";
		db.execSQL(query, new Object[] { String.valueOf(category), size });
		db.close();

	}

	public ArrayList<NewsItemModel> readItemsNews(String category) {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<NewsItemModel> newsItemModels = new ArrayList<NewsItemModel>();
		// Ordering by id DESC puts the most recently inserted items first.
		Cursor c = db.rawQuery("SELECT * FROM " + NEWS_TABLE + " WHERE " + ITEM_CATEGORY_ID
				+ " = ? ORDER BY id DESC  ; ", new String[] { String.valueOf(category) });
		while (c.moveToNext()) {

			NewsItemModel itemModel = new NewsItemModel();
			// Columns are read by position: 2 title, 3 date, 4 desc, 5 url, 6 image, 7 youtube;
			// the stored category in column 1 is ignored, and the argument is used instead.
			itemModel.setHead(c.getString(2));
			itemModel.setDate(c.getString(3));
			itemModel.setDetails(c.getString(4));
			itemModel.setLink(c.getString(5));
			itemModel.setImage_link(c.getString(6));
			itemModel.setCategory(category);
			Log.d(TAG, "youuuu  1  " + c.getString(1));
			Log.d(TAG, "youuuu  2  " + c.getString(2));
			Log.d(TAG, "youuuu  3  " + c.getString(3));
			Log.d(TAG, "youuuu  4  " + c.getString(4));
			Log.d(TAG, "youuuu  5  " + c.getString(5));
			Log.d(TAG, "youuuu  6  " + c.getString(6));
			Log.d(TAG, "youuuu  7  " + c.getString(7));

			itemModel.setYoutubeLink(c.getString(7));
			newsItemModels.add(itemModel);
		}
		c.close();
		db.close();
		return newsItemModels;
	}
}
