/*
 * Builds video rows from a list of VideoItemModel. getView inflates the row, sets the title and
 * its font, asks the adapter's ImageLoader for the thumbnail and wires the play button. The
 * thumbnail comes from the loader's caches or from a background download, and the loader's
 * placeholder shows in the meantime. Only the play button reacts to taps; the host decides what
 * status 1 means.
 */
package com.oblerex.al_sharq.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblerex.al_sharq.imageloader.ImageLoader;
import com.oblerex.al_sharq.models.VideoItemModel;
import com.oblerex.almasryalyoum.components.TextViewFontSyle;
import com.oblerex.alsharq.news.R;

import java.util.ArrayList;

/**
 * Rows of a video list (title, thumbnail, play button). A tap on play reports the row position
 * with status 1 to the hosting Activity.
 */
@SuppressLint("InflateParams")
public class NewsVideoListAdapter extends ArrayAdapter<VideoItemModel> {

	private ArrayList<VideoItemModel> videoItems;
	private Context context;
	private int textViewResourceId;
	/**
	 * One loader per adapter, but its memory cache is shared with every other ImageLoader, so a
	 * thumbnail already loaded elsewhere shows at once.
	 */
	private ImageLoader imageLoader;

	public interface OnVidePlayItem {
		public void setOnVidePlayItem(int position, int status);
	}

	public NewsVideoListAdapter(Context context, int textViewResourceId, ArrayList<VideoItemModel> objects) {
		super(context, textViewResourceId, objects);
		this.videoItems = objects;
		this.context = context;
		this.textViewResourceId = textViewResourceId;
		this.imageLoader = new ImageLoader(context);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(textViewResourceId, null);
		TextView title = (TextView) view.findViewById(R.id.video_title);
		ImageView thumb = (ImageView) view.findViewById(R.id.video_thumb);
		title.setText(videoItems.get(position).getTitle());
		TextViewFontSyle.setFontFamily(title, 1, context);
		// Called on the main thread from getView, which DisplayImage needs for its map of views.
		imageLoader.DisplayImage(videoItems.get(position).getThumb_url(), thumb);
		view.findViewById(R.id.play_video).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The context must implement OnVidePlayItem.
				((OnVidePlayItem) context).setOnVidePlayItem(position, 1);
			}
		});
		return view;
	}
}
