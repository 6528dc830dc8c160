/*
 * Reads the active network once, when an instance is built, and records in two static flags
 * whether it is a connected Wi-Fi or a connected mobile network. Both flags are shared by every
 * caller and stay null until the first instance exists.
 */
package com.oblerex.al_sharq.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheckChange {
    private Context context;
	public static Boolean wifiConnected ;
    public  static Boolean mobileConnected ;
 

	public NetworkCheckChange(Context context){
    	this.context = context;
        updateConnectedFlags();
    }

    private void updateConnectedFlags() {
        ConnectivityManager connMgr = (ConnectivityManager) 
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        // With no active network, or one that is not yet connected, both flags are set to false
        // rather than keeping the previous reading.
        if (activeInfo != null && activeInfo.isConnected()) {
        	wifiConnected = activeInfo.getType() == ConnectivityManager.TYPE_WIFI;
        	mobileConnected = activeInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        } else {
        	wifiConnected = false;
        	mobileConnected = false;
        }
    }
}
