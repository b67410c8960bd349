/*
 * Stand-in for the DK game platform's SDK (sign-in, account manager and coin payment), which is
 * not rebuilt here. Sign-in takes any account typed into a small dialog; the charge center only
 * shows the order and always answers unpaid.
 */
package com.duoku.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.duoku.platform.entry.DkBaseUserInfo;

import java.util.UUID;

public class DkPlatform {
	private static final int LOGIN_SUCCESS = 1021;
	private static final int LOGIN_FAILED = 1004;
	private static final int LOGIN_CANCEL = 1106;

	private static DkPlatform sInstance = new DkPlatform();
	private DkBaseUserInfo mUser;

	public static DkPlatform getInstance() {
		return sInstance;
	}

	public void dkLogin(Activity activity, final DkProCallbackListener.OnLoginProcessListener listener) {
		final EditText account = new EditText(activity);
		account.setId(android.R.id.edit);
		account.setHint("帐号");
		new AlertDialog.Builder(activity).setTitle("DK登录").setView(account).setCancelable(false)
				.setPositiveButton("登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String uid = account.getText().toString().trim();
						if (uid.length() == 0) {
							listener.onLoginProcess(LOGIN_FAILED);
							return;
						}
						// The session id is a random UUID made on the device, where the DK
						// platform issues one at sign-in.
						mUser = new DkBaseUserInfo(uid, UUID.randomUUID().toString());
						listener.onLoginProcess(LOGIN_SUCCESS);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onLoginProcess(LOGIN_CANCEL);
					}
				}).show();
	}

	public DkBaseUserInfo dkGetMyBaseInfo(Context context) {
		return mUser;
	}

	public void dkUniPayForCoin(Activity activity, int exchangeRatio, String productName,
			final String cooOrderSerial, int money, String extInfo,
			final DkProCallbackListener.OnExitChargeCenterListener listener) {
		String order = "商品: " + productName + "\n金额: " + money + "\n" + productName + ": "
				+ money * exchangeRatio + "\n订单号: " + cooOrderSerial + "\n自定义字段: " + extInfo;
		new AlertDialog.Builder(activity).setTitle("DK充值中心").setMessage(order).setCancelable(false)
				.setPositiveButton("离开", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.doOrderCheck(false, cooOrderSerial);
					}
				}).show();
	}

	public void dkAccountManager(Activity activity) {
		String text = mUser == null ? "没有登录的帐号" : "当前帐号: " + mUser.getUid();
		Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
	}
}
