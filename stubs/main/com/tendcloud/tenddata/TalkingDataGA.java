/*
 * Replacement for the TalkingData game analytics SDK, which no registry serves: it logs, under the
 * tag TalkingDataGA, how long each screen was shown, instead of sending it anywhere.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

public class TalkingDataGA {
	private static final String TAG = "TalkingDataGA";
	private static final Map<Activity, Long> sResumedAt = new WeakHashMap<Activity, Long>();

	public static void onResume(Activity activity) {
		sResumedAt.put(activity, SystemClock.elapsedRealtime());
	}

	public static void onPause(Activity activity) {
		Long resumedAt = sResumedAt.remove(activity);
		long shown = resumedAt == null ? 0 : SystemClock.elapsedRealtime() - resumedAt;
		Log.i(TAG, activity.getClass().getName() + " shown " + shown + " ms");
	}
}
