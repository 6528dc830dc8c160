/*
 * Loads one bitmap off the UI thread, through the given ImageLoader when mode is true and a URL is
 * given, and otherwise from the R.drawable.imagebg resource. It then sets the bitmap on the
 * ImageView and reports it, with its list position, to the fragment, which must implement
 * onDownloadComplete.
 */
package com.oblerex.al_sharq.parser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.oblerex.al_sharq.imageloader.ImageLoader;
import com.oblerex.alsharq.news.R;

public class GalleryListImageParser extends
		AsyncTask<String, Integer, Bitmap> {
	private static final String TAG = "com.oblerex.almasryalyoum.models.NewsItemModel.NewsImageParser";
	private ImageLoader imageLoader;
	private int position;
	private ImageView imageView;

	public interface onDownloadComplete {
		public void setonDownloadComplete(final int position, Bitmap thumbnail);
	}

	private onDownloadComplete mCallbacks;
	private Boolean mode;
	private Activity activity;

	public GalleryListImageParser(Activity activity, ImageLoader _imageLoader,
			int _position, Fragment fragment, ImageView imageView, Boolean mode) {
		this.imageLoader = _imageLoader;
		this.position = _position;
		this.imageView = imageView;
		// The cast throws ClassCastException at construction if the fragment does not implement
		// onDownloadComplete.
		this.mCallbacks = (onDownloadComplete) fragment;
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(String... args) {
		Bitmap bitmap;

		// mode must not be null, because it is unboxed here. Passing false always gives the
		// placeholder image.
		if (mode && args[0]!=null) {
			
			bitmap = imageLoader.getBitmap(args[0]);

		} else
			bitmap = BitmapFactory.decodeResource(activity.getResources(),
					R.drawable.imagebg);

		return bitmap;
	}

	@Override
	protected void onPostExecute(Bitmap result) {
		imageView.setImageBitmap(result);
		mCallbacks.setonDownloadComplete(this.position, result);
	}
}
