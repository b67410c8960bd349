/*
 * Asks the system connectivity service for the active network and counts it as available only when
 * one exists and is connected.
 */
package com.uc.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network checks for the login screen.
 */
public class APNUtil {

	// 有可用且已连接的网络时返回true
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
