/*
 * Broadcast receiver that, on each broadcast it gets, looks up the active network and sorts it
 * into Wi-Fi, mobile or no connection.
 */
package com.oblerex.al_sharq.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    	ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    	NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
    	// A null network info means there is no active network; both type checks test for null
    	// first, so that case always falls to the last branch.
    	if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
    	    //  Wifi is connected
    	}  else if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
    	    //Mobile Network is Connected
    	}
    	else{
    		//No Connection
    	}
    	
    }

}
