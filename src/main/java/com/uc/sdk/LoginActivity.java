/*
 * Runs a one-time login screen that checks for a network, starts the platform login and passes the
 * outcome back to the activity that launched it. Both onCreate and onActivityResult call
 * ucNetworkAndInitUCGameSDK. With no network, a dialog either opens the system settings screen,
 * whose return runs the check again, or exits the process. Once connected, accountLogin's callback
 * turns the login code into a result string, and startGame returns it as the "name" extra before
 * finishing. Analytics session tracking follows onResume and onPause.
 */
package com.uc.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.widget.Toast;

import com.baili.sanguo.DK.R;
import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;
import com.duoku.platform.entry.DkBaseUserInfo;
import com.tendcloud.tenddata.TalkingDataGA;

public class LoginActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_login);

		//检查网络后登录
		ucNetworkAndInitUCGameSDK();

	}

	// 从设置界面返回后重新检查网络
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ucNetworkAndInitUCGameSDK();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

	// 登录，结果通过startGame返回
	private void accountLogin() {
		DkPlatform.getInstance().dkLogin(this,
				new DkProCallbackListener.OnLoginProcessListener() {

					@Override
					public void onLoginProcess(int code) {
						switch (code) {
						case 1021: {
							Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT)
									.show();
							// Only the 1021 branch reads the user's ID and session ID. For
							// example, session abc and uid 42 produce "sessionid=abc&uid=42".
							DkBaseUserInfo baseInfo = DkPlatform.getInstance()
									.dkGetMyBaseInfo(LoginActivity.this);
							String uid = baseInfo.getUid();
							String sid = baseInfo.getSessionId();
							startGame("sessionid=" + sid + "&uid=" + uid);

							break;
						}
						case 1106:
							Toast.makeText(LoginActivity.this, "用户取消登录", Toast.LENGTH_SHORT)
									.show();
							// Code 1106 and every other code both return an empty string, so the
							// caller cannot tell cancel from failure by the result alone.
							startGame("");
							break;
						default:
							Toast.makeText(LoginActivity.this, "用户登录失败", Toast.LENGTH_SHORT)
									.show();
							startGame("");
							break;
						}
					}
				});
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

	public void ucNetworkAndInitUCGameSDK() {
		// Without a network, login is not attempted until the Settings screen returns and the
		// check passes.
		if (!APNUtil.isNetworkAvailable(this)) {
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					// Request code 0 is not checked: onActivityResult repeats the network check
					// whatever code comes back.
					startActivityForResult(intent, 0);
				}
			});
			ab.setNegativeButton("退出", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Ends the whole process without setting a result for the caller.
					System.exit(0);
				}
			});
			ab.show();
		} else {

			accountLogin();

		}
	}
	
	public void onResume() {
		super.onResume();
		// Paired with the onPause call so the analytics session covers only the time the activity
		// is in the foreground.
		TalkingDataGA.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		TalkingDataGA.onPause(this);
	}

	/**
	 * The result code is always RESULT_OK, so callers must read the "name" extra.
	 */
	public void startGame(String result) {
		Intent intent = new Intent();
		Bundle b1 = new Bundle();
		b1.putString("name", result);
		intent.putExtras(b1);
		this.setResult(RESULT_OK, intent);
		finish();
	}
}
