// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): no service and
// no playback; initialize reports success at once with a YouTubePlayerStandIn that keeps the cued id.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

	private YouTubePlayerStandIn player;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return new YouTubePlayerView(getActivity());
	}

	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		player = new YouTubePlayerStandIn();
		// developerKey is not checked, while the YouTube API can fail with DEVELOPER_KEY_INVALID.
		listener.onInitializationSuccess(this, player, false);
	}

	/** The player the last initialize handed out, null before any. */
	public YouTubePlayerStandIn getPlayer() {
		return player;
	}
}
