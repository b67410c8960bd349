/*
 * Opens the platform's account manager and then finishes with a result. onCreate calls userCenter
 * and then userCenterBack right away, so the activity returns RESULT_OK with "0" in the "name"
 * extra without waiting for the account screen to close.
 */
package com.uc.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.baili.sanguo.DK.R;
import com.duoku.platform.DkPlatform;
import com.tendcloud.tenddata.TalkingDataGA;

public class UserActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		userCenter();
		userCenterBack(0);
	
	}
	public void onResume() {
		super.onResume();
		TalkingDataGA.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		TalkingDataGA.onPause(this);
	}

	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	/**
	 * 用户中心接口
	 * 
	 */
	private void userCenter() {
		DkPlatform.getInstance().dkAccountManager(this);
	}

	private void userCenterBack(int result) {
		Intent intent = new Intent();
		Bundle b1 = new Bundle();
		b1.putString("name", String.valueOf(result));
		intent.putExtras(b1);
		this.setResult(RESULT_OK, intent);
		finish();
	}
}
