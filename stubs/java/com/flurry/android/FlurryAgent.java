// Stand-in for the Flurry Analytics SDK (com.flurry.android.FlurryAgent): sends nothing, only logs
// the sessions and events it is given.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {

	private static final String TAG = "FlurryAgent";

	/**
	 * The apiKey is ignored here; Flurry uses it to identify the app.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.d(TAG, "session start");
	}

	public static void onEndSession(Context context) {
		Log.d(TAG, "session end");
	}

	public static void logEvent(String eventId) {
		Log.d(TAG, "event: " + eventId);
	}
}
