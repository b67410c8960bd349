/*
 * Robolectric tests for RechargeActivity and UserActivity against the DK platform stub. DkPlatform
 * keeps its singleton in the static field sInstance, so usePlatform swaps it by reflection to let
 * one test pay through a subclass, and the @After hook puts back the instance captured when the
 * test object was made. The recharge test sets JsUtils before building the screen and reads the
 * order from the charge center dialog.
 */
package com.uc.sdk;

import static com.uc.sdk.LoginActivityTest.assertResult;
import static com.uc.sdk.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;

import com.baili.sanguo.utils.JsUtils;
import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkProCallbackListener;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The recharge and user center screens. */
@RunWith(RobolectricTestRunner.class)
public class PlatformScreensTest {
	/**
	 * Captured when JUnit constructs the test object, before any test swaps the platform, so
	 * restorePlatform has the stub's own instance to put back.
	 */
	private final DkPlatform unpaid = DkPlatform.getInstance();

	private static void usePlatform(DkPlatform platform) throws Exception {
		Field instance = DkPlatform.class.getDeclaredField("sInstance");
		instance.setAccessible(true);
		instance.set(null, platform);
	}

	@After
	public void restorePlatform() throws Exception {
		usePlatform(unpaid);
	}

	@Test
	public void leavingTheChargeCenterUnpaidCancelsAndClearsTheOrder() {
		JsUtils.RecargeAmount = 6;
		JsUtils.ServerID = 3;
		JsUtils.Uid = "u1";
		RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		AlertDialog center = ShadowAlertDialog.getLatestAlertDialog();
		String order = shadowOf(center).getMessage().toString();
		// The stub prints money times the exchange ratio after the product name, so amount 6
		// showing 600 元宝 means the screen passes a ratio of 100 and the product name 元宝.
		assertTrue(order, order.contains("金额: 6\n元宝: 600\n"));
		// The order serial is 32 lowercase hex digits and the custom field is the server ID and
		// user ID joined by a bar, here 3|u1.
		assertTrue(order, order.matches("(?s).*订单号: [0-9a-f]{32}\n自定义字段: 3\\|u1"));
		click(center, AlertDialog.BUTTON_POSITIVE);
		assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
		assertResult(activity, "0");
		// Leaving unpaid resets the amount and server ID to 0 but leaves Uid as it was.
		assertEquals(0, JsUtils.ServerID);
		assertEquals(0, JsUtils.RecargeAmount);
		assertEquals("u1", JsUtils.Uid);
	}

	@Test
	public void paidOrderEndsWithPaymentFinished() throws Exception {
		usePlatform(new DkPlatform() {
			@Override
			public void dkUniPayForCoin(Activity activity, int ratio, String product, String serial, int money,
					String extInfo, DkProCallbackListener.OnExitChargeCenterListener listener) {
				// Answering at once with needcheck true opens no dialog, so the toast and the
				// result are there as soon as setup returns.
				listener.doOrderCheck(true, serial);
			}
		});
		RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class).setup().get();
		assertEquals("支付结束", ShadowToast.getTextOfLatestToast());
		assertResult(activity, "0");
	}

	@Test
	public void rotationWhilePayingKeepsTheScreenAndRequestsPortrait() {
		ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class).setup();
		RechargeActivity activity = controller.get();
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		// The same instance after the change shows the screen is not recreated in the middle of a
		// payment.
		assertSame(activity, controller.get());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void userCenterOpensTheAccountManagerAndReturnsZero() {
		UserActivity activity = Robolectric.buildActivity(UserActivity.class).setup().get();
		// The only toast is the one dkAccountManager shows when the screen opens.
		assertEquals(1, ShadowToast.shownToastCount());
		assertResult(activity, "0");
	}
}
