// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): no service and
// no playback; initialize reports success at once with a YouTubePlayerStandIn that keeps the cued id.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

	/**
	 * Any Context is accepted, while the YouTube API's view needs a YouTubeBaseActivity.
	 */
	public YouTubePlayerView(Context context) {
		super(context);
	}

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		listener.onInitializationSuccess(this, new YouTubePlayerStandIn(), false);
	}
}
