/*
 * Reports whether the system has an active network that is also connected, through an instance
 * bound to a Context or through the static isOnline.
 */
package com.oblerex.al_sharq.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, as NetworkCheckChange does.
 */
public class CheckInternetStatus {

	private Context context;

	public CheckInternetStatus(Context context) {
		this.context = context;
	}

	public boolean haveNetworkConnection() {
		return isOnline(context);
	}

	public static boolean isOnline(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getActiveNetworkInfo returns null when there is no default network, as in airplane mode;
		// the null check turns that into false instead of an exception.
		NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
		return activeInfo != null && activeInfo.isConnected();
	}
}
