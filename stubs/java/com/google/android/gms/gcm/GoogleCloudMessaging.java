// Stand-in for the Google Cloud Messaging push service (com.google.android.gms.gcm): registration
// makes a local id; there is no network and no push.
package com.google.android.gms.gcm;

import java.io.IOException;
import java.util.UUID;

import android.content.Context;

public class GoogleCloudMessaging {

	public static GoogleCloudMessaging getInstance(Context context) {
		return new GoogleCloudMessaging();
	}

	/** Returns a new registration id. IOException is declared as the service declares it. */
	public String register(String... senderIds) throws IOException {
		return UUID.randomUUID().toString();
	}
}
