package com.oblerex.al_sharq.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblerex.al_sharq.imageloader.ImageLoader;
import com.oblerex.al_sharq.models.VideoItemModel;
import com.oblerex.alsharq.news.R;

/**
 * 
 * 
 * MediaNewsFragment extends Fragment
 * it is a fragment for showing a video item
 * look at layout fragment_video_view
 *
 */
public class MediaNewsFragment extends Fragment implements View.OnClickListener
{
	//current fragment name for using it in logs or debug
	private static String TAG="com.oblerex.almasryalyoum.fragments.VideoNewsFragment";
	//its a text view to set title
	private TextView videoTitle;
	//image view for the video thumbnail
	private ImageView videoThumb;

	private ImageButton shareVideo;
	private ImageButton playVideo;
	private ImageButton favoriteVideo;
	private WebView videoView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		ViewGroup rootView = (ViewGroup)inflater.inflate(R.layout.fragment_video_view, container, false);
		videoTitle = (TextView)rootView.findViewById(R.id.video_title);
		videoThumb = (ImageView)rootView.findViewById(R.id.video_thumb);
		playVideo = (ImageButton)rootView.findViewById(R.id.play_video);
		shareVideo = (ImageButton)rootView.findViewById(R.id.share_video);
		videoView = (WebView)rootView.findViewById(R.id.video_view);
		favoriteVideo = (ImageButton)rootView.findViewById(R.id.favorite_video);
		// Only the favorite button gets this fragment as its click listener; the other buttons get
		// none here.
		favoriteVideo.setOnClickListener(this);
		return rootView;
	}

	/**
	 * Must be called after onCreateView, because the views are still null before then. A new
	 * ImageLoader is created on every call.
	 */
	public void setVideo(VideoItemModel itemVideo)
	{
		videoTitle.setText(itemVideo.getTitle());
		ImageLoader imageLoader=new ImageLoader(getActivity());
		// The thumbnail URL is handed to ImageLoader, which fills videoThumb.
		imageLoader.DisplayImage(itemVideo.getThumb_url(), videoThumb);
	}

	@Override
	public void onClick(View v) {

	}
}
