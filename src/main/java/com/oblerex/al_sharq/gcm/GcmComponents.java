/*
 * Offers a Google Play services availability check and a background push registration whose result
 * is stored through Gcm. The two are separate calls, and registration does no availability check
 * of its own.
 */
package com.oblerex.al_sharq.gcm;

import java.io.IOException;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Checks for Google Play services and registers the device for push messages.
 */
public class GcmComponents {

	/** Placeholder: no real sender id ships with the sources. */
	private static final String SENDER_ID = "GCM_SENDER_ID";
	private static final String TAG = "GcmComponents";

	/** Returns true when Google Play services are available. */
	public boolean checkPlayServices(Context context, Activity activity) {
		// Any result other than SUCCESS, such as services that are missing or out of date, gives
		// false.
		return GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
	}

	/**
	 * Registers in the background and stores the id where Gcm.getRegistrationId reads it. A failed
	 * registration stores nothing, so the next poll request registers again.
	 */
	public void register(final Context context, Activity activity) {
		// The network call blocks, so it runs in doInBackground. Nothing runs on completion, and
		// the id becomes readable only once the write to Gcm finishes.
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					String regId = GoogleCloudMessaging.getInstance(context).register(SENDER_ID);
					new Gcm().storeRegistrationId(context, regId);
				} catch (IOException e) {
					Log.e(TAG, "registration failed", e);
				}
				return null;
			}
		}.execute();
	}
}
