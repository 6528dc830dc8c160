/*
 * Sends debug messages to logcat under one fixed tag for the AR classes.
 */
package com.qualcomm.QCARSamples.ImageTargets;

import android.util.Log;

/** Debug logging of the AR screen. */
public class DebugLog {
	private static final String LOGTAG = "ImageTargets";

	public static void LOGD(String message) {
		Log.d(LOGTAG, message);
	}
}
