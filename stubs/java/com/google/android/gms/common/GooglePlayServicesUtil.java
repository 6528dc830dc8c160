// Stand-in for Google Play services' GooglePlayServicesUtil (com.google.android.gms.common): the
// stand-in device always has the services.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {

	public static int isGooglePlayServicesAvailable(Context context) {
		return ConnectionResult.SUCCESS;
	}
}
