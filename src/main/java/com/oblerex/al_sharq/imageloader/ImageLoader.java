/*
 * Resolves an image url to a Bitmap in three tiers: a shared LruCache in memory, then a file in
 * the app's cache folder named after the url's hash, then an HTTP download. DisplayImage is the
 * entry point for views. It records which url each view wants and shows a memory hit at once;
 * otherwise it runs getBitmap on the AsyncTask thread pool and posts the result back to the main
 * thread. getBitmap fills both caches on the way out, so the next request for the same url stops
 * at the first tier.
 */
package com.oblerex.al_sharq.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.oblerex.alsharq.news.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Loads images by url through a memory cache, then a file cache in the app's cache folder, then
 * the network. The memory cache and the view map are shared by every instance, since callers
 * create a new loader for each image.
 */
public class ImageLoader {

	/** Holds up to an eighth of the heap, counted in bitmap bytes. */
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) (Runtime.getRuntime().maxMemory() / 8)) {
		// Counts entries in bytes to match the byte-based cap. Example: a 200 by 100 ARGB_8888
		// bitmap counts 80,000 bytes. With a 64 MB heap limit the cap is 8 MB, which holds about a
		// hundred such images.
		@Override
		protected int sizeOf(String url, Bitmap bitmap) {
			return bitmap.getByteCount();
		}
	};
	/** The url each view was last asked to show; touched on the main thread only. */
	private static final Map<ImageView, String> views = new WeakHashMap<ImageView, String>();

	private File cacheDir;
	/**
	 * Main-thread handler; view updates and the views map must be touched only from the main
	 * thread.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public ImageLoader(Context context) {
		cacheDir = context.getCacheDir();
	}

	/**
	 * Shows the cached image of url, or the placeholder while the image loads in the background.
	 * The loaded image is set only if the view has not been asked for another url meanwhile; a
	 * failed load leaves the placeholder.
	 */
	public void DisplayImage(final String url, final ImageView imageView) {
		// Recorded before the cache check, so a newer request for the same view always wins over a
		// download still running for an older url.
		views.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
			return;
		}
		imageView.setImageResource(R.drawable.imagebg);
		AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				final Bitmap loaded = getBitmap(url);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (loaded != null && url.equals(views.get(imageView))) {
							imageView.setImageBitmap(loaded);
						}
					}
				});
			}
		});
	}

	/**
	 * Returns the image of url from the memory cache, else the file cache, else the network (kept
	 * in both caches), or null when it cannot be downloaded or decoded. Blocks: call it off the
	 * main thread.
	 */
	public Bitmap getBitmap(String url) {
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			return bitmap;
		}
		// Example: a url whose hashCode is -42 is stored as the file "-42". The same url always
		// maps to the same file, and an existing file skips the download.
		File file = new File(cacheDir, String.valueOf(url.hashCode()));
		if (!file.exists()) {
			try {
				download(url, file);
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		bitmap = BitmapFactory.decodeFile(file.getPath());
		if (bitmap != null) {
			memoryCache.put(url, bitmap);
		}
		return bitmap;
	}

	/**
	 * Saves the body of url into file. It is written to a temporary file first, so a failed or
	 * concurrent download never leaves a partial file under the cache name.
	 */
	private void download(String url, File file) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(40000);
		conn.setReadTimeout(40000);
		File temp = File.createTempFile("img", null, cacheDir);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " for " + url);
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			try {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
			} finally {
				out.close();
				in.close();
			}
			if (!temp.renameTo(file)) {
				throw new IOException("cannot store " + file);
			}
		} finally {
			temp.delete();
			conn.disconnect();
		}
	}
}
