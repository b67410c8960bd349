/*
 * Stand-in for the H5 runtime engine, which is not rebuilt here: init only hands the context to
 * H5Bitmap and logs the version that the app started it with.
 */
package com.ucweb.h5runtime;

import android.content.Context;
import android.util.Log;

public class H5RuntimeApp {
	private static final String TAG = "H5RuntimeApp";

	public static void init(Context context, String version) {
		H5Bitmap.setContext(context);
		Log.i(TAG, "H5 runtime " + version + " started");
	}
}
