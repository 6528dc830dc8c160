/*
 * Builds news rows from a list of NewsItemModel and fetches each row's thumbnail through
 * NewsListImageParser, which reports the loaded bitmap back through setonDownloadComplete. Those
 * bitmaps are kept in thumbs by row position. getView checks thumbs first and starts a parser only
 * for positions with no bitmap yet. A tap on a row parcels its item into an Intent and starts
 * NewsDetailsActivity. One ImageLoader is made per adapter and handed to every parser it starts.
 */
package com.oblerex.al_sharq.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblerex.al_sharq.NewsDetailsActivity;
import com.oblerex.al_sharq.Settings;
import com.oblerex.al_sharq.imageloader.ImageLoader;
import com.oblerex.al_sharq.models.NewsItemModel;
import com.oblerex.al_sharq.parser.NewsListImageParser;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

/**
 * Rows of a news list (title, date, thumbnail). A tap opens the item in NewsDetailsActivity. The
 * context must be an Activity.
 */
@SuppressLint("InflateParams")
public class NewsListViewAdapter extends ArrayAdapter<NewsItemModel> implements NewsListImageParser.onDownloadComplete {

	/**
	 * Backing list; the positions used as keys in thumbs are indexes into it.
	 */
	private ArrayList<NewsItemModel> newsItems;
	private Context context;
	private int textViewResourceId;
	private ImageLoader imageLoader;
	// Thumbnails already downloaded, by row position, so a row shown again is not loaded again.
	private SparseArray<Bitmap> thumbs = new SparseArray<Bitmap>();

	public interface OnListViewItem {
		public void setonListViewItem(int position, NewsItemModel item);
	}

	public NewsListViewAdapter(Context context, int textViewResourceId, ArrayList<NewsItemModel> objects) {
		super(context, textViewResourceId, objects);
		this.newsItems = objects;
		this.context = context;
		this.textViewResourceId = textViewResourceId;
		this.imageLoader = new ImageLoader(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(textViewResourceId, null);
		final NewsItemModel item = newsItems.get(position);
		TextView title = (TextView) view.findViewById(R.id.title);
		TextView date = (TextView) view.findViewById(R.id.article_date_time);
		ImageView thumb = (ImageView) view.findViewById(R.id.img);
		title.setText(item.getHead());
		date.setText(item.getDate());
		TextViewFontSyle.setFontFamily(title, 1, context);
		// Example: position 3 is shown, scrolled away and shown again. If its download has
		// reported a bitmap, the second getView sets it directly and starts no second parser; if
		// not, another parser runs.
		if (thumbs.get(position) != null) {
			thumb.setImageBitmap(thumbs.get(position));
		} else {
			// With the network setting off the parser shows the placeholder and reports nothing.
			new NewsListImageParser((Activity) context, imageLoader, position, this, thumb,
					new Settings(context).getNetworkStatus()).execute(item.getImage_link());
		}
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, NewsDetailsActivity.class);
				// The whole item goes as a Parcelable, and the YouTube link is also sent on its
				// own under "youtubeLink".
				intent.putExtra("news", item);
				intent.putExtra("youtubeLink", item.getYoutubeLink());
				context.startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public void setonDownloadComplete(int position, Bitmap b) {
		thumbs.put(position, b);
	}
}
