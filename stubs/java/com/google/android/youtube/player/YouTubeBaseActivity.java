// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): no service and
// no playback; initialize reports success at once with a YouTubePlayerStandIn that keeps the cued id.
package com.google.android.youtube.player;

import android.app.Activity;

/** Base of activities holding a YouTubePlayerView; nothing to keep here. */
public class YouTubeBaseActivity extends Activity {
}
