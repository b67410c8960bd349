/*
 * Keeps a static reference to the running Application and starts the H5 runtime with version
 * "1.0.0". getInstance returns null until onCreate has run.
 */
package com.ucweb.h5runtime;

import android.app.Application;

public class H5Application extends Application {
	private static final String TAG = "H5Application";
	private static H5Application sH5Application = null;

	@Override
	public void onCreate() {
		super.onCreate();
		sH5Application = this;
		String version = "1.0.0";
        H5RuntimeApp.init(this, version);
	}
	
	public static H5Application getInstance(){
		return sH5Application;
	}
}
