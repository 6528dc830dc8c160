/*
 * Loads one image off the UI thread and shows it in the given ImageView: with mode on and a
 * non-null URL the bitmap comes from ImageLoader, otherwise the bundled placeholder drawable is
 * decoded.
 */
package com.oblerex.al_sharq.parser;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.oblerex.al_sharq.imageloader.ImageLoader;
import com.oblerex.alsharq.news.R;

public class NewsImageParser extends AsyncTask<String, Integer, Bitmap> {

	private ImageLoader imageLoader;
	private ImageView view;
	private Boolean mode;
	private Activity activity;

	public NewsImageParser(Activity activity, ImageView view,
			ImageLoader imageLoader, Boolean mode) {
		this.view = view;
		this.imageLoader = imageLoader;
		this.mode = mode;
		this.activity = activity;
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		Bitmap bitmap = null;
		// mode is unboxed here, so it must not be null.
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
		super.onPostExecute(result);
		// Runs on the UI thread; a null bitmap from the loader leaves the view with no image.
		view.setImageBitmap(result);
	}
}
