// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): no service and
// no playback; initialize reports success at once with a YouTubePlayerStandIn that keeps the cued id.
package com.google.android.youtube.player;

/** The player handed out by initialize; tests cast to it to read the cued video id. */
public class YouTubePlayerStandIn implements YouTubePlayer {

	private String videoId;

	@Override
	public void cueVideo(String videoId) {
		this.videoId = videoId;
	}

	/**
	 * Empty here, while the YouTube player switches its fullscreen layout.
	 */
	@Override
	public void setFullscreen(boolean fullscreen) {
	}

	@Override
	public void setShowFullscreenButton(boolean show) {
	}

	/** The id last cued, null before any. */
	public String getVideoId() {
		return videoId;
	}
}
