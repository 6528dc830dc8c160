// Stand-in for the YouTube Android Player API (com.google.android.youtube.player): no service and
// no playback; initialize reports success at once with a YouTubePlayerStandIn that keeps the cued id.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
	SUCCESS, SERVICE_MISSING;

	public boolean isUserRecoverableError() {
		return this == SERVICE_MISSING;
	}

	/** A plain dialog naming the error; requestCode is not used here. */
	public Dialog getErrorDialog(Activity activity, int requestCode) {
		// Unlike the YouTube API's error dialog, this one offers no way to install or update the
		// service.
		return new AlertDialog.Builder(activity).setMessage(name()).create();
	}
}
