/*
 * Holds the app ID, app key and app secret as shared string constants.
 */
package com.uc.sdk;

public class Constant {

	// 您的AppID和AppKey等参数
	public static final String appId_Dk = "YOUR_APP_ID";

	public static final String appKey_Dk = "YOUR_APP_KEY";

	public static final String appSecret_Dk = "YOUR_APP_SECRET";
}
