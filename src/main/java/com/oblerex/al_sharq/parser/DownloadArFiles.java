/*
 * Downloads augmented-reality files in the background while a dialog shows a progress bar, then
 * reports the outcome to the launching activity, which must implement OnDownloadArFiles.
 * doInBackground downloads only when the target folder on external storage is missing. It fetches
 * the xml file, then the dat file, then every item whose type is MainActivity._3DS_AR. Each
 * successful step advances the bar. Cancelling the dialog sets a flag that stops further steps and
 * makes onPostExecute report CANCELLED instead of the result.
 */
package com.oblerex.al_sharq.parser;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblerex.al_sharq.models.ARItemModel;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.almasryalyoum.view.MainActivity;
import com.oblerex.alsharq.news.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownloadArFiles extends AsyncTask<String, Integer, String> {

	static String path = "";
	private static int fileIndex = 1;
	String id;
	String name;
	AsyncTask<String, Integer, String> self = this;
	Activity context;
	private static final String TAG = "DownloadArFiles";
	String placeholder = "";
	ProgressDialog progress;
	/**
	 * Static, so it is shared by every instance: onPreExecute reassigns it on each run, and
	 * onProgressUpdate advances whichever bar was set last.
	 */
	private static ProgressBar bar;
	private String dateTime;
	private TextView text;
	/**
	 * Written on the UI thread by the dialog's cancel listener and read on the background thread,
	 * which is why it is volatile.
	 */
	private volatile boolean ISCANCELLED;
	private int request_num;
	private int prog = 0;
	private ArrayList<ARItemModel> items;
	private AlertDialog.Builder builder;
	private AlertDialog alert;
	/**
	 * Returned by the download methods on success and compared with equals. Any other string,
	 * including an empty one or an error message, counts as failure.
	 */
	public final static String RESULT_OK = "okyam3lmSamiNour"; // Success
	/**
	 * Passed to the callback in place of the result whenever the dialog was cancelled, whatever
	 * doInBackground returned.
	 */
	public final static String CANCELLED = "noura";

	public interface OnDownloadArFiles {
		public void setOnDownloadArFiles(String result);
	}

	private OnDownloadArFiles downloadArFiles;

	public DownloadArFiles(Activity context, int request_num,
			ArrayList<ARItemModel> items) {
		this.context = context;
		this.request_num = request_num;
		this.items = items;
		// The cast throws ClassCastException at construction if the activity does not implement
		// OnDownloadArFiles.
		downloadArFiles = (OnDownloadArFiles) context;

	}

	protected void onPreExecute() {
		super.onPreExecute();
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = inflater.inflate(R.layout.dialog_progress_loading, null,
				false);
		bar = (ProgressBar) v.findViewById(R.id.loading_messages);
		text = (TextView) v.findViewById(R.id.loading_text);
		builder = new AlertDialog.Builder(context);

		// Gives #ff0000: 255 becomes ff, and each 0 is padded to 00.
		String color = colorDecToHex(255, 0, 0);

		ShapeDrawable pgDrawable = new ShapeDrawable(new RoundRectShape(
				new float[] { 5, 5, 5, 5, 5, 5, 5, 5 }, null, null));
		pgDrawable.getPaint().setColor(Color.parseColor(color));
		// Wrapping the rounded shape in a horizontal ClipDrawable makes the bar draw, from the
		// left, only the part of the red shape that matches its level.
		ClipDrawable progress = new ClipDrawable(pgDrawable, Gravity.LEFT,
				ClipDrawable.HORIZONTAL);
		bar.setProgressDrawable(progress);
		bar.setBackgroundDrawable(context.getResources().getDrawable(
				android.R.drawable.progress_horizontal));
		// A maximum of 100 matches the per-step increments computed in onProgressUpdate.
		bar.setMax(100);

		text.setText(context.getResources().getString(R.string.update_ar));
		TextViewFontSyle.setFontFamily(text, 1, context);

		builder.setView(v);
		// Get the AlertDialog from create()
		alert = builder.create();
		alert.setTitle(null);
		alert.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				ISCANCELLED = true;
				text.setText("");
				Log.d(RESULT_OK, "cancelled ya sami");

			}
		});
		// A failure to show the dialog is swallowed, so the task still runs, just without visible
		// progress.
		try {

			alert.show();

		} catch (Exception e) {

		}

		ISCANCELLED = false;

	}

	
	@Override
	protected String doInBackground(String... sUrl) {
		String result = "";
		// MainActivity.FOLDER_NAME is appended straight onto the storage path, and file names are
		// later appended straight onto it. It therefore needs leading and trailing separators for
		// the files to land inside this folder.
		File f = new File(Environment.getExternalStorageDirectory()
				+ MainActivity.FOLDER_NAME);
		// An existing folder is taken as a finished earlier download, and RESULT_OK is returned
		// without fetching anything. sUrl[1] is the xml URL and sUrl[2] the dat URL; sUrl[0] is
		// never read.
		if (!f.exists()) {
			Log.d("folder", " -> :  " + f.mkdirs());
			// Each step runs only if the one before it succeeded. On the first failure, result
			// stays empty, which does not equal RESULT_OK.
			if (!downloadFile(sUrl[1], 1).equals(RESULT_OK)) { //xml
				Log.d(TAG, "xml");

			} else {
				if (!downloadFile(sUrl[2], 2).equals(RESULT_OK)) { //dat
					Log.d(TAG, "data");
					
				} else {
                    result=downloadFile();
				}
			}
		}
		else{
			result=RESULT_OK;
		}
		// A run that did not finish leaves no folder, so the next run downloads the files again.
		if (!result.equals(RESULT_OK))
			f.delete();
		return result;
	}

	/** Function to download the file */

	public String downloadFile(String surl, int t) {

		// Fetches one URL with GET, following redirects, and streams it into temp.xml when t is 1,
		// or temp.dat otherwise. It returns RESULT_OK on success and "error", or "error" plus the
		// exception text, on failure. It returns an empty string if cancellation was already
		// requested.
		InputStream is = null;
		OutputStream out = null;
		String result = "";
		Log.d("archer", surl);
		if (!ISCANCELLED) {

			try {
				URL url = new URL(surl);
				URLConnection conn = url.openConnection();

				if (!(conn instanceof HttpURLConnection))
					throw new IOException("Not Http Connection");

				HttpURLConnection httpConn = (HttpURLConnection) conn;
				httpConn.setAllowUserInteraction(false);
				httpConn.setInstanceFollowRedirects(true);
				httpConn.setRequestMethod("GET");
				httpConn.connect();

				int response = httpConn.getResponseCode();
				// A non-200 status leaves is null, which the next block turns into the "error"
				// result. Connection exceptions are only logged, for the same reason.
				if (response == HttpURLConnection.HTTP_OK) {
					is = httpConn.getInputStream();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Log.d("Conn", "Cant Connect To URL");
			}

			try {
				out = new FileOutputStream(
						Environment.getExternalStorageDirectory()
								+ MainActivity.FOLDER_NAME + ((t==1)?"temp.xml":"temp.dat"));
				// A 1 MiB buffer: read fills up to that many bytes per call and returns -1 at the
				// end of the stream.
				byte data[] = new byte[1024 * 1024];
				int count;
				if (is != null) {
					while ((count = is.read(data)) != -1) {
						out.write(data, 0, count);
					}
					out.close();
					is.close();

					// t is nonzero, so onProgressUpdate advances the bar by one step for each
					// fixed file.
					publishProgress(t);

					// Returning here still runs the finally block below.
					return RESULT_OK;
				} else {
					result = "error";
				}
			} catch (Exception e) {
				e.printStackTrace();
				result = "error" + e.toString();
			} finally {
				try {
					if (out != null)
						out.close();
					if (is != null)
						is.close();
				} catch (IOException ignored) {
				}
			}
		}
		return result;
	}


	public String downloadFile() {


		// Downloads every item of type MainActivity._3DS_AR in list order and stops at the first
		// failure. Items of other types are passed over and take no progress step.
		String result = "";
		if (!ISCANCELLED) {
			if (items.size() != 0) {
				// A list with no model to download has nothing left to do, which is success too.
				result = RESULT_OK;
				for (int j = 0; j < items.size(); j++) {

					if (items.get(j).getType().equals(MainActivity._3DS_AR)) {
						Log.d("archer", items.get(j).getUrl());
						int count;
						InputStream input = null;
						FileOutputStream output = null;
						HttpURLConnection connection = null;
						try {
							URL url = null;
							// A URL without an http or https scheme gets http prepended, so a
							// value such as host/models/a.dat is fetched over plain HTTP.
							if (!items.get(j).getUrl().startsWith("http://")
									&& !items.get(j).getUrl()
											.startsWith("https://"))
								url = new URL("http://" + items.get(j).getUrl());
							else
								url = new URL(items.get(j).getUrl());
							connection = (HttpURLConnection) url
									.openConnection();
							connection.connect();
							// expect HTTP 200 OK, so we don't mistakenly save
							// error report
							// instead of the file
							if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {

								// A non-200 status ends the whole batch. The returned text, such
								// as "Server returned HTTP 404 Not Found", is not RESULT_OK, so
								// doInBackground treats the run as failed.
								return "Server returned HTTP "
										+ connection.getResponseCode() + " "
										+ connection.getResponseMessage();
							}

							// download the file
							input = connection.getInputStream();
							// file is saved under the last segment of its URL
							String[] puri = items.get(j).getUrl().split("/");

							// For example, a URL ending in /models/car.dat is written as car.dat
							// inside the folder.
							output = new FileOutputStream(
									Environment.getExternalStorageDirectory()
											+ MainActivity.FOLDER_NAME
											+ puri[puri.length - 1]);

							byte data[] = new byte[4096];
							while ((count = input.read(data)) != -1) {
								output.write(data, 0, count);
								// allow canceling with back button, which cancels the dialog
								if (isCancelled() || ISCANCELLED) {
									input.close();
									return "error";
								}
							}
						} catch (Exception e) {
							return "error";
						} finally {
							try {
								if (output != null)
									output.close();
								if (input != null)
									input.close();
							} catch (IOException ignored) {
							}

							if (connection != null) {
								connection.disconnect();

							}
						
						}

						// Progress values start at 3 because 1 and 2 were used for the xml and dat
						// files. onProgressUpdate only checks that the value is nonzero.
						publishProgress(j + 3);
						result = RESULT_OK;
					}
				}

				return result;
			} else
				return RESULT_OK;

		} else
			return result;
	}

	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);

		// Each step adds 100/(items.size()+2), truncated to an int: two fixed files plus one per
		// item. With 3 items, each step adds 20. Items of other types take no step, so the bar can
		// stop short of 100.
		if (values[0] != 0)
			bar.incrementProgressBy((int) (100.0F / (items.size()+2)));

	}

	public static String colorDecToHex(int p_red, int p_green, int p_blue) {
		String red = Integer.toHexString(p_red);
		String green = Integer.toHexString(p_green);
		String blue = Integer.toHexString(p_blue);

		// Padding single-digit hex keeps each channel at two characters; values above 255 are not
		// clamped.
		if (red.length() == 1) {
			red = "0" + red;
		}
		if (green.length() == 1) {
			green = "0" + green;
		}
		if (blue.length() == 1) {
			blue = "0" + blue;
		}

		String colorHex = "#" + red + green + blue;
		return colorHex;
	}

	@Override
	protected void onPostExecute(String result) {
		// The result is handed over only after the dialog is gone, and this callback runs on the
		// UI thread.
		alert.hide();
		alert.dismiss();
		if (!ISCANCELLED)
			downloadArFiles.setOnDownloadArFiles(result);
		else
			downloadArFiles.setOnDownloadArFiles(CANCELLED);
	}

}
