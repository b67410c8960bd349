/*
 * Runs a payment screen with no layout of its own: onCreate starts a platform coin purchase at
 * once, and the activity finishes when the charge center exits. Each order gets a fresh serial,
 * and the amount, server ID and user ID come from static fields in JsUtils. The exchange ratio and
 * product name are fixed. The exit listener calls payResult, which clears the stored server ID and
 * amount and returns "0" in the "name" extra with RESULT_OK.
 */
package com.uc.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.widget.Toast;

import com.baili.sanguo.DK.R;
import com.baili.sanguo.utils.JsUtils;
import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.UUID;

public class RechargeActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		recharge();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		try {
			super.onConfigurationChanged(newConfig);
			// Both orientations request portrait, so the screen stays portrait, and any exception
			// during the change is ignored.
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} catch (Exception ex) {
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	/**
	 * 充值接口
	 */
	private void recharge() {
		//自定义订单号
		UUID guid=UUID.randomUUID();
		String cooOrderSerial=guid.toString();
		// Dropping the hyphens leaves the random UUID's 32 hex digits as the order number.
		cooOrderSerial=cooOrderSerial.replace("-", "");
		// 兑换比例
		int exchangeRatio = 100;
		// 充值金额
		int money = JsUtils.RecargeAmount;
		// 商品名称
		String productName = "元宝";
		// 自定义字段
		String extInfo = JsUtils.ServerID+"|"+JsUtils.Uid; //充值服务器ID|充值用户ID
		// For example, server 3 and user 42 give an extInfo of "3|42".
		Log.d("test", "cooOrderSerial:" + cooOrderSerial);

		DkPlatform.getInstance().dkUniPayForCoin(this, exchangeRatio,
				productName, cooOrderSerial, money, extInfo,
				mOnExitChargeCenterListener);	
	}
	
	private DkProCallbackListener.OnExitChargeCenterListener mOnExitChargeCenterListener = new DkProCallbackListener.OnExitChargeCenterListener() {
		
		@Override
		public void doOrderCheck(boolean needcheck, String orderid) {
			Log.d("test", "orderid == "+orderid);
			if (needcheck) {
				Toast.makeText(RechargeActivity.this,
						"支付结束", Toast.LENGTH_SHORT).show();
				// Both branches report 0, so the caller sees the same result whether the order
				// needs checking or the payment was cancelled.
				payResult(0);
			} else {
				Toast.makeText(RechargeActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
				payResult(0);
			}
		}
	};

	
	public void onResume() {
		super.onResume();
		TalkingDataGA.onResume(this);
	}
	
	public void onPause() {
		super.onPause();
		TalkingDataGA.onPause(this);
	}

	private void payResult(int result) {
		// Clears the shared amount and server ID so a later recharge cannot reuse them;
		// JsUtils.Uid is left unchanged.
		JsUtils.ServerID = 0;
		JsUtils.RecargeAmount = 0;

		Intent intent = new Intent();
		Bundle b1 = new Bundle();
		b1.putString("name", String.valueOf(result));
		intent.putExtras(b1);
		this.setResult(RESULT_OK, intent);
		finish();
	}
}
