/*
 * Reports whether the device has a connected network, through the connectivity service reached
 * from the app-wide context APPProxy.ctx.
 */
package com.syvatix.aphone.baseapp.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.syvatix.aphone.baseapp.APPProxy;

/**
 * Tells whether the device has a network connection.
 */
public class NetworkDetector {
	public static boolean detect() {
		ConnectivityManager manager = (ConnectivityManager) APPProxy.ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		// No active network gives null, which counts as offline.
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
