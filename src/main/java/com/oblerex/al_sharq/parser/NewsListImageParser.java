/*
 * Loads the image for one list row off the UI thread, using the same rule as the single-image
 * task: with mode on and a URL the bitmap comes from ImageLoader, otherwise from the placeholder
 * drawable. After showing it in the row's ImageView it reports the row position and bitmap to the
 * adapter, so the adapter can match the bitmap to its row.
 */
package com.oblerex.al_sharq.parser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.oblerex.al_sharq.imageloader.ImageLoader;
import com.oblerex.al_sharq.models.NewsItemModel;
import com.oblerex.alsharq.news.R;

public class NewsListImageParser extends AsyncTask<String, Integer, Bitmap> {

	private ImageLoader imageLoader;
	private int position;
	private ImageView imageView;
	private Activity activity;

	private Boolean mode;

	/**
	 * Implemented by the adapter that receives finished downloads together with their row
	 * position.
	 */
	public interface onDownloadComplete {
		void setonDownloadComplete(int position, Bitmap b);

	}

	private onDownloadComplete mCallbacks;

	private static final String TAG = "com.oblerex.almasryalyoum.models.NewsItemModel.NewsImageParser";

	public NewsListImageParser(Activity activity, ImageLoader imageLoader,
			int position, ArrayAdapter<NewsItemModel> adapter,
			ImageView imageView, Boolean mode) {
		this.imageLoader = imageLoader;
		this.position = position;
		this.imageView = imageView;
		// With mode true the adapter must implement onDownloadComplete, or this cast throws
		// ClassCastException; mode must also be non-null because it is unboxed here and again in
		// doInBackground.
		if (mode == true) {
			this.mCallbacks = (onDownloadComplete) adapter;
		}
		this.mode = mode;
		this.activity = activity;

	}

	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap bitmap = null;
		if (mode == true && params[0] != null) {

			bitmap = imageLoader.getBitmap(params[0]);
		} else {
			bitmap = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.imagebg);
		}
		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		imageView.setImageBitmap(result);
		// the callback is only set when mode is on
		if (mCallbacks != null) {
			mCallbacks.setonDownloadComplete(position, result);
		}
	}
}
