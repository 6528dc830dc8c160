// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): no service and
// no playback; initialize reports success at once with a YouTubePlayerStandIn that keeps the cued id.
package com.google.android.youtube.player;

public interface YouTubePlayer {

	void cueVideo(String videoId);

	void setFullscreen(boolean fullscreen);

	void setShowFullscreenButton(boolean show);

	/** A view or fragment that hands out players. */
	interface Provider {
		void initialize(String developerKey, OnInitializedListener listener);
	}

	interface OnInitializedListener {
		void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

		void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
	}
}
