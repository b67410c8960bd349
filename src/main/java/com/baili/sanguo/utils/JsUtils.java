package com.baili.sanguo.utils;

/**
 * Values that the game sets before it starts the recharge screen.
 */
public class JsUtils {

	// 充值金额
	public static int RecargeAmount;

	// 充值服务器ID
	public static int ServerID;

	// 充值用户ID
	public static String Uid;
}
