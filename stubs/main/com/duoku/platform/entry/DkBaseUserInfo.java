/*
 * Stand-in for the DK game platform's signed-in account (see DkPlatform).
 */
package com.duoku.platform.entry;

public class DkBaseUserInfo {
	private final String mUid;
	private final String mSessionId;

	public DkBaseUserInfo(String uid, String sessionId) {
		mUid = uid;
		mSessionId = sessionId;
	}

	public String getUid() {
		return mUid;
	}

	public String getSessionId() {
		return mSessionId;
	}
}
