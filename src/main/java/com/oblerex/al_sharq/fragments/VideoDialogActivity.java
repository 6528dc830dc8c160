/*
 * Plays one YouTube video in a window without a title bar. onCreate reads the video reference from
 * the "youtubeid" intent extra and starts the player view only when that reference is non-empty.
 * The player library then calls back with success or failure. On success the player is made
 * fullscreen and the video id taken from the reference is cued.
 */
package com.oblerex.al_sharq.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Toast;

import com.oblerex.al_sharq.install.LinksNewsParsing;
import com.oblerex.alsharq.news.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class VideoDialogActivity extends YouTubeBaseActivity implements
		YouTubePlayer.OnInitializedListener {

	private static final int RECOVERY_DIALOG_REQUEST = 1;
	private static final String TAG = "VideoDialogActivity";
	private String youtubeId;
	private YouTubePlayer YPlayer;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.e("OOOOOOOOOOOOOOOOOOOOO", "OOOOOOOOOOOOOOOOOOO");
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		youtubeId = getIntent().getExtras().getString("youtubeid");
		setContentView(R.layout.activity_video_dialog);
		if(youtubeId!=null && !youtubeId.isEmpty()){
			YouTubePlayerView youTubeView = (YouTubePlayerView)findViewById(R.id.youtube_player);
			youTubeView.initialize(LinksNewsParsing.YOUTUBE_API_KEY, this);
		}

	}

	@Override
	public void onInitializationFailure(YouTubePlayer.Provider provider,
			YouTubeInitializationResult errorReason) {
		// Recoverable errors get the library's own dialog with request code 1. Other errors only
		// show a toast with the reason.
		if (errorReason.isUserRecoverableError()) {
			errorReason.getErrorDialog(this, RECOVERY_DIALOG_REQUEST).show();
		} else {
			String errorMessage = String.format(
					"There was an error initializing the YouTubePlayer (%1$s)",
					errorReason.toString());
			Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onInitializationSuccess(YouTubePlayer.Provider provider,
			YouTubePlayer player, boolean wasRestored) {
		this.YPlayer = player;
		YPlayer.setFullscreen(true);
		YPlayer.setShowFullscreenButton(false);
		
		// A restored player keeps its video, so only a new player is cued. cueVideo loads the
		// video without starting playback.
		if (!wasRestored) {
			String videoId=getVideoId();
			YPlayer.cueVideo(videoId);
		}
	}
	
	//takes the part after the last "=" (query form) or else after the last "/" (path form)
	private String getVideoId() {
		// If youtubeId has neither "=" nor "/", it is a bare id and is cued as it is.
		String id=youtubeId;
		
		// The "=" case wins when both characters appear. "watch?v=abc123" gives "abc123", and
		// "embed/abc123" falls to the "/" case and also gives "abc123".
		if(youtubeId.contains("=")==true){
			id=youtubeId.substring(youtubeId.lastIndexOf("=")+1);
		}
		else if(youtubeId.contains("/")==true){
			id=youtubeId.substring(youtubeId.lastIndexOf("/")+1);
			
		}
		
		return id;
	}
}
