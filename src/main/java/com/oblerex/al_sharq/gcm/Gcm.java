/*
 * Reads and writes the push registration id in private shared preferences. GcmComponents writes it
 * after registering, and callers read it through getRegistrationId.
 */
package com.oblerex.al_sharq.gcm;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's push registration id, kept in the app's preferences file "com.oblerex.alsharq".
 */
public class Gcm {

	private static final String PREFS_NAME = "com.oblerex.alsharq";
	private static final String PROPERTY_REG_ID = "registration_id";

	/** Returns the stored registration id, or "" while the device has not registered. */
	public String getRegistrationId(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getString(PROPERTY_REG_ID, "");
	}

	/**
	 * commit blocks until the write is done, so it is called from GcmComponents' background
	 * thread.
	 */
	void storeRegistrationId(Context context, String regId) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(PROPERTY_REG_ID, regId);
		editor.commit();
	}
}
